/*
 * Streams a ConfigDataResponse to and from JSON by hand. Only the "configData" key is read, as a
 * map of string keys to string values, and every other key is skipped. The map adapter is built
 * once in the constructor and reused for every read and write. Null or non-object input reads as
 * null.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ConfigDataResponseTypeAdapter extends TypeAdapter<ConfigDataResponse> {

    private final TypeAdapter<Map<String, String>> configDataAdapter;

    public ConfigDataResponseTypeAdapter(Gson context) {
        TypeAdapter<String> keyAdapter = TypeAdapters.STRING;
        TypeAdapter<String> valueAdapter = TypeAdapters.STRING;
        // Keys and values both go through Gson's built-in string adapter, which reads numbers and
        // booleans as their text.
        configDataAdapter = new CommonAdapters.MapAdapter<>(
                keyAdapter,
                valueAdapter,
                new CommonAdapters.MapConstructor<>()
        );
    }

    public static final TypeToken<ConfigDataResponse> TYPE_TOKEN =
            TypeToken.get(ConfigDataResponse.class);

    @SuppressWarnings("unused")
    @Override
    public ConfigDataResponse read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ConfigDataResponse instance = new ConfigDataResponse();
        while (reader.hasNext()) {
            String _n = reader.nextName();
            // If "configData" appears twice, the later value overwrites the earlier one.
            switch (_n) {
                case "configData":
                    instance.configData = configDataAdapter.read(reader);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }
    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, ConfigDataResponse src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        Map<String, String> val$configData = src.configData;
        // The key is always written, as null when the map is missing, so the output always has the
        // same shape.
        if (val$configData != null) {
            writer.name("configData");
            configDataAdapter.write(writer, val$configData);
        } else {
            writer.name("configData");
            writer.nullValue();
        }
        writer.endObject();
    }
}
