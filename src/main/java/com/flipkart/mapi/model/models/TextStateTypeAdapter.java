/*
 * Converts TextWithState to and from a JSON object with the string keys text, state and type,
 * where type is required in both directions. Reading and writing each throw IOException when type
 * is missing or null, while the other two fields may be null. The Gson argument is accepted but
 * unused.
 */
package com.flipkart.mapi.model.models;

import app.page.model.TextWithState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class TextStateTypeAdapter extends TypeAdapter<TextWithState> {
    private static final TypeToken objTypeToken = TypeToken.get(TextWithState.class);

    public TextStateTypeAdapter(Gson context) {
    }

    /**
     * A JSON null gives null, and a non-object value is skipped and gives null. Only an actual
     * object is checked for type.
     */
    @Override
    public TextWithState read(final JsonReader reader) throws IOException {
        TextWithState textWithState;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }

        textWithState = new TextWithState();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "text":
                    textWithState.text = STRING.read(reader);
                    break;
                case "state":
                    textWithState.state = STRING.read(reader);
                    break;
                case "type":
                    textWithState.type = STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object is consumed before the exception.
        // {"text":"hi"} and {"type":null,"text":"hi"} both fail, because STRING turns the JSON
        // null into null.
        if (textWithState.type == null) {
            throw new IOException("type cannot be null");
        }
        return textWithState;
    }

    @Override
    public void write(final JsonWriter writer, final TextWithState textWithState) throws IOException {
        if (null == textWithState) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The "type" name is written before the check, so on a null type the exception leaves the
        // writer with an open object and a name with no value.
        writer.name("type");
        if (textWithState.type == null) {
            throw new IOException("type cannot be null");
        }
        STRING.write(writer, textWithState.type);
        // After type, text and state follow, each written as JSON null when unset.
        writer.name("text");
        if (null != textWithState.text) {
            STRING.write(writer, textWithState.text);
        } else {
            writer.nullValue();
        }
        writer.name("state");
        if (null != textWithState.state) {
            STRING.write(writer, textWithState.state);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
