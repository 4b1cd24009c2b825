/*
 * The tree mirrors only what is actually consumed: peek, hasNext and getPath go straight to the
 * delegate and record nothing, and the superclass is given a reader that throws if it is ever
 * used. Values a caller skips are still walked and recorded, so the tree returned by get matches
 * the consumed part of the stream. Loading the class installs ReaderInternalAccess in place of
 * Gson's global JsonReaderInternalAccess.INSTANCE. After that, when Gson's map adapters call
 * promoteNameToValue to read a property name as a value, the recording reader stores that next
 * value in the tree as a name.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.JsonElement;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

// Reads from the delegate while mirroring every consumed token into a JSON tree.
public class JsonTreeRecordingReader extends JsonReader {
    /**
     * The source of all tokens. It may itself be a JsonTreeRecordingReader, which
     * ReaderInternalAccess follows down the chain.
     */
    JsonReader delegate;
    // Set when a name was promoted to a value; the next value is then recorded as a name.
    boolean pendingName = false;

    /**
     * The constructor turns serializeNulls off, so an object member whose value is null is left
     * out of the recorded object, while nulls inside arrays are kept.
     */
    private JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();

    /**
     * Wraps the JsonReaderInternalAccess that was installed before it and passes any reader that
     * is not a recording reader straight to it.
     */
    public static class ReaderInternalAccess extends JsonReaderInternalAccess
    {

        JsonReaderInternalAccess delegate;

        ReaderInternalAccess(final JsonReaderInternalAccess internalAccess)
        {
            super();
            delegate = internalAccess;
        }

        @Override
        public void promoteNameToValue(final JsonReader jsonReader) throws IOException
        {
            // For a recording reader, the promotion is applied to the innermost non-recording
            // delegate, walking nested recorders recursively, and pendingName is then set on each
            // recorder on the way back out. Example: a recorder wrapping a recorder wrapping a
            // plain reader promotes on the plain reader and sets pendingName on both recorders.
            if (jsonReader instanceof JsonTreeRecordingReader) {
                JsonTreeRecordingReader recordingReader = (JsonTreeRecordingReader) jsonReader;
                JsonReader delegateReader = recordingReader.delegate;

                if (delegateReader instanceof JsonTreeRecordingReader) {
                    promoteNameToValue(delegateReader);
                }
                else {
                    delegate.promoteNameToValue(delegateReader);
                }
                recordingReader.pendingName = true;
            }
            else {
                delegate.promoteNameToValue(jsonReader);
            }
        }
    }

    static
    {
        // Runs once, when the class is first loaded. The replacement is global and affects every
        // JsonReader used afterwards, though non-recording readers still get the previous
        // behaviour.
        JsonReaderInternalAccess.INSTANCE = new ReaderInternalAccess(JsonReaderInternalAccess.INSTANCE);
    }

    /**
     * The superclass constructor needs a Reader, but no method here reads from it; any call on it
     * throws AssertionError.
     */
    private static final Reader EMPTY_READER = new Reader()
    {
        public void close() throws IOException
        {
            throw new AssertionError();
        }

        public int read(final char[] cbuf, final int off, final int len) throws IOException
        {
            throw new AssertionError();
        }
    };

    public JsonTreeRecordingReader(JsonReader jsonReader)
    {
        super(JsonTreeRecordingReader.EMPTY_READER);
        this.jsonTreeWriter.setSerializeNulls(false);
        this.delegate = jsonReader;
    }

    @Override
    public void beginArray() throws IOException
    {
        this.delegate.beginArray();
        this.jsonTreeWriter.beginArray();
    }

    @Override
    public void beginObject() throws IOException
    {
        this.delegate.beginObject();
        this.jsonTreeWriter.beginObject();
    }

    @Override
    public void close() throws IOException
    {
        this.delegate.close();
        this.jsonTreeWriter.close();
    }

    @Override
    public void endArray() throws IOException
    {
        this.delegate.endArray();
        this.jsonTreeWriter.endArray();
    }

    @Override
    public void endObject() throws IOException
    {
        this.delegate.endObject();
        this.jsonTreeWriter.endObject();
    }

    public JsonElement get()
    {
        return jsonTreeWriter.get();
    }

    public JsonTreeWriter getJsonTreeWriter() {
        return jsonTreeWriter;
    }

    @Override
    public String getPath()
    {
        return this.delegate.getPath();
    }

    @Override
    public boolean hasNext() throws IOException
    {
        return this.delegate.hasNext();
    }

    @Override
    public boolean nextBoolean() throws IOException
    {
        final boolean nextBoolean = this.delegate.nextBoolean();
        // After a promoted name, the delegate yields the name as a value. It is recorded as a name
        // so the tree keeps its object shape, and the flag is cleared so the following value is
        // recorded normally.
        if (this.pendingName)
        {
            this.jsonTreeWriter.name(String.valueOf(nextBoolean));
            this.pendingName = false;
        }
        else
        {
            this.jsonTreeWriter.value(nextBoolean);
        }
        return nextBoolean;
    }

    @Override
    public double nextDouble() throws IOException
    {
        final double nextDouble = this.delegate.nextDouble();
        if (this.pendingName)
        {
            this.jsonTreeWriter.name(String.valueOf(nextDouble));
            this.pendingName = false;
        }
        else
        {
            this.jsonTreeWriter.value(nextDouble);
        }
        return nextDouble;
    }

    @Override
    public int nextInt() throws IOException
    {
        final int nextInt = this.delegate.nextInt();
        // Example: reading {"7":"a"} as a map with int keys gives nextInt 7, which is recorded as
        // the name "7", and then "a" is recorded as its value.
        if (this.pendingName)
        {
            this.jsonTreeWriter.name(String.valueOf(nextInt));
            this.pendingName = false;
        }
        else
        {
            this.jsonTreeWriter.value(nextInt);
        }
        return nextInt;
    }

    @Override
    public long nextLong() throws IOException
    {
        final long nextLong = this.delegate.nextLong();
        if (this.pendingName)
        {
            this.jsonTreeWriter.name(String.valueOf(nextLong));
            this.pendingName = false;
        }
        else
        {
            this.jsonTreeWriter.value(nextLong);
        }
        return nextLong;
    }

    @Override
    public String nextName() throws IOException
    {
        final String nextName = this.delegate.nextName();
        this.jsonTreeWriter.name(nextName);
        return nextName;
    }

    @Override
    public void nextNull() throws IOException
    {
        this.delegate.nextNull();
        if (this.pendingName)
        {
            this.jsonTreeWriter.name("");
            this.pendingName = false;
        }
        else
        {
            this.jsonTreeWriter.nullValue();
        }
        this.pendingName = false;
    }

    @Override
    public String nextString() throws IOException
    {
        // Peeking first lets a number consumed as a string be stored as a LazilyParsedNumber, so
        // 12 read by nextString stays the number 12 in the tree instead of becoming "12".
        final JsonToken peek = delegate.peek();
        final String nextString = this.delegate.nextString();

        if (this.pendingName) {
            this.jsonTreeWriter.name(nextString);
            this.pendingName = false;
        } else {
            if (peek == JsonToken.NUMBER) {
                jsonTreeWriter.value(new LazilyParsedNumber(nextString));
            } else {
                jsonTreeWriter.value(nextString);
            }
        }
        return nextString;
    }

    @Override
    public JsonToken peek() throws IOException
    {
        return this.delegate.peek();
    }

    /**
     * The base skipValue discards the value; this version walks it token by token through the
     * delegate, so everything skipped is still recorded in the tree.
     */
    @Override
    public void skipValue() throws IOException
    {
        // n is the nesting depth of arrays and objects opened here, and the loop stops when it
        // returns to zero, so a scalar takes one pass. Example: for [1,{"a":2}], n after each
        // token is 1, 1, 2, 2, 2, 1, 0.
        int n = 0;
        do
        {
            final JsonToken peek = delegate.peek();
            switch (peek)
            {
                case BEGIN_ARRAY:
                {
                    this.delegate.beginArray();
                    this.jsonTreeWriter.beginArray();
                    ++n;
                    break;
                }
                case BEGIN_OBJECT:
                {
                    this.delegate.beginObject();
                    this.jsonTreeWriter.beginObject();
                    ++n;
                    break;
                }
                case END_ARRAY:
                {
                    this.delegate.endArray();
                    this.jsonTreeWriter.endArray();
                    --n;
                    break;
                }
                case END_OBJECT:
                {
                    this.delegate.endObject();
                    this.jsonTreeWriter.endObject();
                    --n;
                    break;
                }
                case NAME:
                {
                    final String nextName = this.delegate.nextName();
                    this.jsonTreeWriter.name(nextName);
                    break;
                }
                case STRING:
                {
                    if (this.pendingName)
                    {
                        this.jsonTreeWriter.name(this.delegate.nextString());
                        this.pendingName = false;
                    }
                    else
                    {
                        this.jsonTreeWriter.value(this.delegate.nextString());
                    }
                    break;
                }
                case NUMBER:
                {
                    if (this.pendingName)
                    {
                        this.jsonTreeWriter.name(this.delegate.nextString());
                        this.pendingName = false;
                    }
                    else
                    {
                        jsonTreeWriter.value(new LazilyParsedNumber(this.delegate.nextString()));
                    }
                    break;
                }
                case BOOLEAN:
                {
                    if (this.pendingName)
                    {
                        this.jsonTreeWriter.name(this.delegate.nextString());
                        this.pendingName = false;
                    }
                    else
                    {
                        this.jsonTreeWriter.value(this.delegate.nextBoolean());
                    }
                    break;
                }
                case NULL:
                {
                    this.delegate.nextNull();
                    if (this.pendingName)
                    {
                        this.jsonTreeWriter.value("");
                        this.pendingName = false;
                    }
                    else
                    {
                        this.jsonTreeWriter.nullValue();
                    }
                    break;
                }
            }
        } while (n != 0);
    }

}
