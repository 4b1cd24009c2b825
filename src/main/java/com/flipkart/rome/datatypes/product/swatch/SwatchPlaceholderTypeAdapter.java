/*
 * Maps SwatchEntry to an empty JSON object, writing {} for any non-null value and reading by
 * discarding every key of an incoming object.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.SwatchEntry;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SwatchPlaceholderTypeAdapter extends TypeAdapter<SwatchEntry> {

    // The type token is created but not kept.
    static {
        TypeToken.get(SwatchEntry.class);
    }

    /**
     * The Gson context goes unused, as no nested adapter is needed.
     */
    public SwatchPlaceholderTypeAdapter (Gson context) {

    }

    @Override
    public void write(JsonWriter out, SwatchEntry value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public SwatchEntry read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object token is consumed and produces null, so a stray number in this position
        // does not abort parsing.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SwatchEntry swatchEntry = new SwatchEntry();
        while (in.hasNext()) {
            String key = in.nextName();
            // Only the default branch exists, so each value is skipped and the new SwatchEntry is
            // returned with its constructor values alone.
            switch(key) {
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return swatchEntry;
    }
}
