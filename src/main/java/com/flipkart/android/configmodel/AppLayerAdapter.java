/*
 * Converts between a JSON object with "appId" and "layerName" string members and a
 * LoadConfig.UrlPair, storing them in its name and value fields. read accepts the members in any
 * order. write always emits both keys under the same names, so its output reads back into the same
 * pair. A JSON null and a null reference map to each other.
 */
package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AppLayerAdapter extends com.google.gson.TypeAdapter<LoadConfig.UrlPair> {

    static {
        TypeToken.get(LoadConfig.UrlPair.class);
    }

    /**
     * The Gson instance is not needed here because both members are plain strings handled by
     * TypeAdapters.STRING.
     */
    public AppLayerAdapter(com.google.gson.Gson context) {
    }

    @Override
    public LoadConfig.UrlPair read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            LoadConfig.UrlPair urlPair = new LoadConfig.UrlPair();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // A repeated key overwrites the earlier value, and any unknown key has its whole
                // value skipped.
                if (key.equals("appId"))
                    urlPair.name = TypeAdapters.STRING.read(reader);
                else if (key.equals("layerName"))
                    urlPair.value = TypeAdapters.STRING.read(reader);
                else
                    reader.skipValue();
            }
            reader.endObject();
            return urlPair;
        }
        // Any other token, such as a bare string or an array, is consumed so the reader stays
        // aligned, and the result is null rather than an error.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, LoadConfig.UrlPair urlPair) throws java.io.IOException {
        if (urlPair == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("appId");
        String name = urlPair.name;
        if (name != null)
            TypeAdapters.STRING.write(writer, name);
        else
            writer.nullValue();
        writer.name("layerName");
        String value = urlPair.value;
        if (value != null)
            TypeAdapters.STRING.write(writer, value);
        else
            writer.nullValue();
        writer.endObject();
    }
}
