/*
 * Maps EmptyProductHolder to an empty JSON object: writing emits {} for any non-null holder and
 * null for null. Reading consumes an object's keys without keeping any of them.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.EmptyProductHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyProductHolder> {
    // Resolves the model's type token on class load; the result is not kept.
    static {
        TypeToken.get(EmptyProductHolder.class);
    }

    public EmptyObjectAdapter(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter out, EmptyProductHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyProductHolder read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object is skipped whole and yields null instead of
        // an error.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyProductHolder header = new EmptyProductHolder();
        // Every key goes to the default branch; for example {"a":1,"b":[2]} skips both values and
        // returns a fresh holder.
        while (in.hasNext()) {
            switch (in.nextName()) {
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return header;
    }
}
