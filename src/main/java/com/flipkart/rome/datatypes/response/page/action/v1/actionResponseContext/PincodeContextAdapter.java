/*
 * Converts SimpleRecord to a JSON object of two strings: "type" is stored in type and "pincode" in
 * text. Reading skips unknown keys and non-object values and throws IOException when type is
 * missing or null. Writing throws on a null type and writes a null text as JSON null. The public
 * token lets other code obtain the SimpleRecord adapter through Gson.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import syncdata.SimpleRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PincodeContextAdapter extends TypeAdapter<SimpleRecord> {


    /**
     * Token for Gson.getAdapter lookups of SimpleRecord.
     */
    public static final TypeToken<SimpleRecord> typeToken = TypeToken.get(SimpleRecord.class);

    public PincodeContextAdapter(Gson gson) {

    }

    @Override
    public SimpleRecord read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        SimpleRecord instance = new SimpleRecord();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "pincode":
                    instance.text = TypeAdapters.STRING.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // For example, {"pincode":"p"} reads through the loop and then fails here, because type
        // was never set.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, SimpleRecord instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        // pincode is optional, so a null text is written as JSON null instead of throwing.
        out.name("pincode");
        if (instance.text != null) {
            TypeAdapters.STRING.write(out, instance.text);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
