/*
 * Converts MediaContentType to and from its name as a JSON string. It uses two fixed lookup
 * tables, filled once in the static block, for IMAGE, VIDEO and AUDIO.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class MediaContentTypeAdapter extends TypeAdapter<MediaContentType> {
    private static final TypeToken objTypeToken = TypeToken.get(MediaContentType.class);
    /**
     * The two maps must stay mirror images. A name added to one table but not the other reads or
     * writes as null.
     */
    private static final HashMap<String, MediaContentType> nameToType = new HashMap<>(3);
    private static final HashMap<MediaContentType, String> typeToName = new HashMap<>(3);

    static {
        nameToType.put("IMAGE", MediaContentType.IMAGE);
        nameToType.put("VIDEO", MediaContentType.VIDEO);
        nameToType.put("AUDIO", MediaContentType.AUDIO);
        typeToName.put(MediaContentType.IMAGE, "IMAGE");
        typeToName.put(MediaContentType.VIDEO, "VIDEO");
        typeToName.put(MediaContentType.AUDIO, "AUDIO");
    }

    public MediaContentTypeAdapter(final Gson context) {
    }

    @Override
    public MediaContentType read(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Lookup is exact and case-sensitive, so "VIDEO" gives VIDEO while "video" or any unlisted
        // name gives null instead of an error.
        return nameToType.get(reader.nextString());
    }

    @Override
    public void write(final JsonWriter writer, final MediaContentType value) throws IOException {
        // A null value, or one missing from typeToName, is written as JSON null.
        writer.value(value == null ? null : typeToName.get(value));
    }
}
