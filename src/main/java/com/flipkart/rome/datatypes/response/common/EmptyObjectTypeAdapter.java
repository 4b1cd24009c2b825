/*
 * Maps EmptyModel to an empty JSON object: write emits {} and read accepts any object but discards
 * all of its members. The Gson argument is ignored.
 */
package com.flipkart.rome.datatypes.response.common;

import app.actions.EmptyModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyModel> {

    static {
        // The type token is created eagerly but not kept.
        TypeToken.get(EmptyModel.class);
    }

    public EmptyObjectTypeAdapter(@SuppressWarnings("UnusedParameters") Gson unused) {
    }

    @Override
    public void write(JsonWriter out, EmptyModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A non-null model always serializes to {}, because no fields are written between these
        // calls.
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyModel read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        EmptyModel instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new EmptyModel();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // Each member's value is skipped whole, so nested content of any depth is
                // consumed.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}
