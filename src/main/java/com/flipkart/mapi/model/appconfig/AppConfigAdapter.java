/*
 * Converts AppConfig objects to and from JSON objects with the keys versions, params and
 * additionalData, using Gson's streaming JsonReader and JsonWriter rather than reflection. The
 * constructor builds a string-to-string map adapter once for versions. It also takes params
 * handling from whatever adapter the Gson instance returns for AppConfigParams. additionalData is
 * written directly and read through a shared boolean helper. Reading and writing share no state
 * beyond the two adapters fixed at construction, so one instance serves both directions.
 */
package com.flipkart.mapi.model.appconfig;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigParams;

import java.io.IOException;
import java.util.Map;

/**
 * GsonTypeAdapter (de)serialising AppConfig
 */
public final class AppConfigAdapter extends TypeAdapter<AppConfig> {
    /**
     * Public so other adapters, such as the response adapter, can ask the Gson instance for this
     * type.
     */
    public static final TypeToken<AppConfig> TYPE_TOKEN = TypeToken.get(AppConfig.class);

    private final TypeAdapter<Map<String,String>> versionsAdapter;

    private final TypeAdapter<AppConfigParams> paramsAdapter;

    public AppConfigAdapter(Gson context) {
        //noinspection unchecked
        versionsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // Resolved through the Gson instance instead of being constructed here, so the adapter
        // registered with Gson for AppConfigParams is the one used.
        paramsAdapter = context.getAdapter(AppConfigParamsAdapter.TYPE_TOKEN);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, AppConfig data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("versions");
        Map<String,String> versionsVar = data.versions;
        // A null map is written as an explicit JSON null, so the key stays in the output unless
        // the writer is set not to serialize nulls.
        if (versionsVar != null) {
            versionsAdapter.write(writer, versionsVar);
        } else {
            writer.nullValue();
        }
        writer.name("params");
        AppConfigParams paramsVar = data.params;
        if (paramsVar != null) {
            paramsAdapter.write(writer, paramsVar);
        } else {
            writer.nullValue();
        }
        writer.name("additionalData");
        writer.value(data.additionalData);
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppConfig read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A non-object token such as a string or array is consumed whole and reported as null, so
        // malformed config reads as absent instead of failing.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AppConfig data = new AppConfig();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
            // that never appears leaves the field as the constructor set it.
            switch (key) {
                case "versions":
                    data.versions = versionsAdapter.read(reader);
                    break;
                case "params":
                    data.params = paramsAdapter.read(reader);
                    break;
                case "additionalData":
                    // The field's current value is handed to the helper along with the reader.
                    data.additionalData = CommonAdapters.BooleanAdapter.read(reader, data.additionalData);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        return data;
    }
}
