/*
 * Converts VideoExtras to and from JSON as an always-empty object. Reading accepts an object but
 * discards every member it holds, and writing emits {} for any non-null instance. Null maps to
 * JSON null in both directions.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import videomodel.VideoExtras;

public final class VideoExtrasTypeAdapter extends TypeAdapter<VideoExtras> {

    static {
        TypeToken.get(VideoExtras.class);
    }

    public VideoExtrasTypeAdapter(Gson gson) {
    }

    @Override
    public VideoExtras read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any non-object value, such as a string or an array, is skipped whole so the surrounding
        // parse stays in step, and it yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        VideoExtras instance = new VideoExtras();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, VideoExtras instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
