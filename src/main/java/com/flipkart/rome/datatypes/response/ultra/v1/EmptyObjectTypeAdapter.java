/*
 * Reads and writes EmptyObject as a JSON object with no meaningful content. read accepts null or
 * an object, discards every key and value inside it, and still returns a fresh EmptyObject; any
 * other JSON value is skipped and becomes null. write emits {} for a non-null value.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.EmptyObject;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyObject> {
    static {
        // The type token is created at class load but not kept.
        TypeToken.get(EmptyObject.class);
    }

    public EmptyObjectTypeAdapter(Gson context) {
    }

    @Override
    public EmptyObject read(JsonReader in) throws IOException {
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
        EmptyObject v = new EmptyObject();
        // Each name must be consumed before its value can be skipped, so an object such as {"a":1}
        // is drained to its closing brace.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return v;
    }

    @Override
    public void write(JsonWriter out, EmptyObject value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.endObject();
    }
}
