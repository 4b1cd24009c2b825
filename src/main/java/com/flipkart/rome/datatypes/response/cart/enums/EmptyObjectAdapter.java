/*
 * Reads and writes EmptyPayload as a JSON object that carries no fields. Reading turns JSON null
 * into null, skips any other non-object value whole and returns null, and for an object discards
 * every member. Writing emits null for a null value and {} otherwise. The adapter keeps no state
 * and does not use the Gson it is given.
 */
package com.flipkart.rome.datatypes.response.cart.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.EmptyPayload;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyPayload> {

    // The token is looked up but not kept.
    static {
        TypeToken.get(EmptyPayload.class);
    }


    public EmptyObjectAdapter(Gson context) {
    }

    @Override
    public EmptyPayload read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyPayload result = new EmptyPayload();
        // Every key falls to the default branch, so each value is skipped whole whatever its
        // shape; for example {"a":1,"b":{"c":[2]}} still yields a new, empty EmptyPayload.
        while (in.hasNext()) {
            String jsonTag = in.nextName();
            switch (jsonTag) {
                default:
                    {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, EmptyPayload value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

}
