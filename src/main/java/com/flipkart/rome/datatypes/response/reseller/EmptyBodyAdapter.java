/*
 * Maps EmptyBody to and from a JSON object with no fields. Reading consumes the object and
 * discards whatever members it holds, and writing emits {}. A JSON null maps to a null reference
 * in both directions, and a non-object value is skipped and read as null.
 */
package com.flipkart.rome.datatypes.response.reseller;

import media.EmptyBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ConstantConditions")
public final class EmptyBodyAdapter extends TypeAdapter<EmptyBody> {

    static {
        // The token is created but not kept.
        TypeToken.get(EmptyBody.class);
    }


    /**
     * The Gson argument is unused because there are no nested adapters.
     */
    public EmptyBodyAdapter(final Gson gson) {

    }

    @Override
    public EmptyBody read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final EmptyBody model = new EmptyBody();

        // Every member is skipped together with its whole value, so nested content is consumed
        // without error. For example, {"a":{"b":[1]}} reads as a fresh EmptyBody.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final EmptyBody model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        // No members are written, whatever state the model holds.
        writer.beginObject();

        writer.endObject();
    }
}
