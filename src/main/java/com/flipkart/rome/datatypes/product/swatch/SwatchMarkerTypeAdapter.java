/*
 * Maps EmptyProductModel to an empty JSON object. Write emits {} for any non-null value, and read
 * consumes any object and discards every key in it.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.EmptyProductModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SwatchMarkerTypeAdapter extends TypeAdapter<EmptyProductModel> {

    // The type token is created but not kept.
    static {
        TypeToken.get(EmptyProductModel.class);
    }

    /**
     * Needs nothing from the Gson context, because no field is ever read or written.
     */
    public SwatchMarkerTypeAdapter (Gson context) {

    }

    @Override
    public void write(JsonWriter out, EmptyProductModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyProductModel read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and read as null rather than failing.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyProductModel emptyProductModel = new EmptyProductModel();
        // The switch has only a default branch, so each key's value, however deeply nested, is
        // skipped before endObject closes the object.
        while (in.hasNext()) {
            String key = in.nextName();
            switch(key) {
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return emptyProductModel;
    }
}
