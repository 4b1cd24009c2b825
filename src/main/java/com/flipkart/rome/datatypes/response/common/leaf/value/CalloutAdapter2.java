/*
 * Converts Callout objects to and from JSON objects with Gson's streaming API. The nested "icon"
 * and "callout" values go to adapters that the constructor obtains from the supplied Gson
 * instance. Reading maps three known keys onto fields, skips all other keys, and then requires
 * that type and callout were present. Writing emits type, callout and icon in that order and
 * throws when a required field is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.Action;
import app.model4.Callout;
import app.model4.Page;

import java.io.IOException;

public final class CalloutAdapter2 extends TypeAdapter<Callout> {
    static {
        TypeToken.get(Callout.class);
    }

    /**
     * Adapter for the required callout field, obtained from Gson with StyledTextAdapter's type
     * token and used by both read and write.
     */
    private final TypeAdapter<Action> calloutAdapter;
    private final TypeAdapter<Page> iconAdapter;

    public CalloutAdapter2(final Gson context) {
        this.calloutAdapter = context.getAdapter(StyledTextAdapter.typeToken);
        this.iconAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public Callout read(final JsonReader in) throws IOException {
        // A JSON null is consumed and returned as a null Callout. Any other non-object token, such
        // as a number or an array, is skipped whole and also yields null instead of an error.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Callout result = new Callout();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "type" : {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "icon" : {
                    result.icon = iconAdapter.read(in);
                    break;
                }
                case "callout" : {
                    result.callout = calloutAdapter.read(in);
                    break;
                }
                // Unknown keys are skipped, so extra fields do not break parsing. A repeated known
                // key overwrites the earlier value.
                default : {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The required-field checks run only after endObject, so the whole object has been
        // consumed before the exception is thrown.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.callout == null) {
            throw new IOException("callout cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter out, final Callout value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The "type" name has already been passed to the writer, so this exception leaves the
            // writer inside an unfinished object.
            throw new IOException("type cannot be null");
        }
        out.name("callout");
        if(value.callout != null) {
            calloutAdapter.write(out, value.callout);
        } else {
            throw new IOException("callout cannot be null");
        }
        out.name("icon");
        if(value.icon != null) {
            iconAdapter.write(out, value.icon);
        } else {
            // A missing icon is written as an explicit null instead of being omitted.
            out.nullValue();
        }
        out.endObject();
    }
}
