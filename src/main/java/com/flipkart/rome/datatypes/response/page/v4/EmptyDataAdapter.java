/*
 * Converts EmptyPayload to and from JSON with Gson's streaming API, treating it as a type that
 * carries no data. Reading accepts an object with any content and discards every member, and
 * writing a non-null payload always emits {}. JSON null maps to a null reference in both
 * directions, and any other token is consumed and read as null.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.EmptyPayload;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyDataAdapter extends TypeAdapter<EmptyPayload> {
    static {
        TypeToken.get(EmptyPayload.class);
    }

    public EmptyDataAdapter(final Gson gc) {
    }

    @Override
    public EmptyPayload read(final JsonReader in) throws IOException {
        // Peeking does not consume the token, so each branch below consumes exactly one whole
        // value, which leaves the reader positioned for the caller.
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final EmptyPayload payload = new EmptyPayload();
            while (in.hasNext()) {
                // the model has no fields, so every value is skipped
                in.nextName();
                in.skipValue();
            }
            in.endObject();
            return payload;
        }
        // A string, number, boolean or array is skipped whole rather than raising an error, so
        // [1,2] yields null and the reader moves past the closing bracket.
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final EmptyPayload instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
