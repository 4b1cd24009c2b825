/*
 * Maps a JSON object onto an EmptyHolder while taking no data from it: every key inside the object
 * is skipped, and write emits {} for any non-null holder. JSON null reads as null, and any
 * non-object value is skipped and also reads as null. The Gson argument is not used.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.EmptyHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyHolder> {
    // The type token is built but not kept.
    static {
        TypeToken.get(EmptyHolder.class);
    }

    public EmptyObjectTypeAdapter(Gson gson) {
    }

    @Override
    public EmptyHolder read(JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        EmptyHolder instance = new EmptyHolder();
        // The loop still has to visit each name and skip its value so that endObject finds the
        // closing brace; for {"a":[1,2]} the array is skipped whole and an empty holder is
        // returned.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, EmptyHolder instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
