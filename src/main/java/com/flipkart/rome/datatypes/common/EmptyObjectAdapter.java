/*
 * Reads and writes EmptyMarker as a JSON object with no known fields. Any object in the input
 * yields a new EmptyMarker, with all of its entries skipped, and writing emits {}. A JSON null and
 * any other non-object token read as null once the value is consumed.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.EmptyMarker;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyMarker> {
    static {
        // Calls TypeToken.get for EmptyMarker once, at class initialisation, and discards the
        // result; no token is kept.
        TypeToken.get(EmptyMarker.class);
    }

    public EmptyObjectAdapter(Gson gson) {
    }

    @Override
    public EmptyMarker read(JsonReader jr) throws IOException {
        final JsonToken token = jr.peek();
        if (null == token) {
            jr.skipValue();
            return null;
        }
        switch (token) {
            case NULL:
                jr.nextNull();
                return null;
            case BEGIN_OBJECT:
                break;
            default:
                jr.skipValue();
                return null;
        }

        jr.beginObject();

        final EmptyMarker instance = new EmptyMarker();

        while (jr.hasNext()) {
            // The only branch is default, so every value is skipped whatever its type, nested
            // objects and arrays included.
            switch (jr.nextName()) {
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jr, EmptyMarker instance) throws IOException {
        // A null marker is written as a JSON null rather than {}, so null and an empty marker stay
        // distinct.
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        jr.endObject();
    }
}
