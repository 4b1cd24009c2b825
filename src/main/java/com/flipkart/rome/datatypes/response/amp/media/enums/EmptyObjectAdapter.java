/*
 * Converts between JSON and EmptyObject by treating any JSON object as an empty instance. Reading
 * discards every member, and writing emits {}. A JSON null maps to a Java null in both directions.
 */
package com.flipkart.rome.datatypes.response.amp.media.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import model.EmptyObject;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyObject> {

    // The token is resolved once but not kept.
    static {
        TypeToken.get(EmptyObject.class);
    }

    public EmptyObjectAdapter(Gson context) {}

    @Override
    public EmptyObject read(JsonReader in) throws IOException {
        // Peeking does not consume the value, so each branch below can decide how to consume it.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            // A value that is not an object, such as "x" or [1], is consumed and yields null
            // instead of an error, so the reader stays positioned at the next sibling.
            in.skipValue();
            return null;
        }

        in.beginObject();
        EmptyObject instance = new EmptyObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                default: in.skipValue();
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, EmptyObject instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.endObject();
    }
}
