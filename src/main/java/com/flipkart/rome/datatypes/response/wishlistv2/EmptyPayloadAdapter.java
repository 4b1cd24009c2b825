/*
 * Maps EmptyPayload, which has no JSON fields, to and from a JSON object. Reading accepts any
 * object and discards its contents, and writing a non-null payload emits an empty object. Null and
 * non-object input both read as null.
 */
package com.flipkart.rome.datatypes.response.wishlistv2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.EmptyPayload;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyPayloadAdapter extends TypeAdapter<EmptyPayload> {
    static {
        // Builds the type token for the payload class when this adapter is loaded.
        TypeToken.get(EmptyPayload.class);
    }

    /**
     * The adapter holds no state, so the context is unused.
     */
    public EmptyPayloadAdapter(final Gson context) {
    }

    @Override
    public EmptyPayload read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        /**
         * Expect an object
         */
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // A fresh instance is created before the loop, so an object holding only unknown keys
        // still returns a non-null payload.
        final EmptyPayload object = new EmptyPayload();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {
                // Every key lands here because there are no named cases, and each value, nested or
                // not, is skipped whole.
                default: {
                    // Type doesn't have this field, skip silently.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        return object;
    }

    @Override
    public void write(final JsonWriter writer, final EmptyPayload value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.endObject();
    }
}
