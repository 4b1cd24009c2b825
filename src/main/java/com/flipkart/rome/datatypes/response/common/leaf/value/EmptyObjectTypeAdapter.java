/*
 * Converts EmptyModel to and from JSON. Reading accepts any object and discards all of its
 * members. Writing always produces {} for a non-null value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import java.io.IOException;

import app.model4.EmptyModel;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyModel> {
    static {
        TypeToken.get(EmptyModel.class);
    }

    /**
     * The Gson argument is not used, because there are no nested values to fetch adapters for.
     */
    public EmptyObjectTypeAdapter(Gson gson) {

    }

    @Override
    public EmptyModel read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped whole and gives null instead of failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        EmptyModel emptyModel = new EmptyModel();

        // The model has no fields, so every property is skipped.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        return emptyModel;
    }

    @Override
    public void write(JsonWriter out, EmptyModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.endObject();
    }
}
