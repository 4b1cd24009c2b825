/*
 * Reads and writes EmptyPayload as a JSON object that carries no data. Any object on input is
 * accepted, all of its members are discarded, and a new EmptyPayload is returned. Output is always
 * an empty object, or JSON null for a null value.
 */
package com.flipkart.rome.datatypes.request.user.generateotp.v8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.EmptyPayload;

import java.io.IOException;

public final class EmptyPayloadTypeAdapter extends TypeAdapter<EmptyPayload> {

    private static final TypeToken<EmptyPayload> UNCACHED_TYPE_INFO = TypeToken.get(EmptyPayload.class);
    public EmptyPayloadTypeAdapter(Gson context) {

    }

    @Override
    public EmptyPayload read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }

        // A value that is not an object, such as a string, is consumed and maps to null instead of
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyPayload builder = new EmptyPayload();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // The switch has only a default branch, so every member is skipped, nested values
            // included, and the result never depends on the input's content.
            switch (name) {

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder;
    }


    @Override
    public void write(JsonWriter w, EmptyPayload value) throws IOException {
        if (value == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.endObject();
    }
}
