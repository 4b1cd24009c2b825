/*
 * Reads and writes ExperimentConfig as a JSON object whose three member names match its fields.
 * read accepts the members in any order and skips unknown ones. write always emits all three,
 * writing null for unset fields. latestConfigValue is kept as a JsonElement tree, so an object,
 * array or primitive passes through without a fixed model.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ExperimentConfigAdapter extends com.google.gson.TypeAdapter<ExperimentConfig> {
    /**
     * Token for ExperimentConfig that can be handed to Gson.getAdapter.
     */
    public static final TypeToken<ExperimentConfig> TYPE_TOKEN = TypeToken.get(ExperimentConfig.class);

    public ExperimentConfigAdapter(com.google.gson.Gson context) {

    }

    @Override
    public ExperimentConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            ExperimentConfig experimentConfig = new ExperimentConfig();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // A key that appears twice ends with its last value, because each case simply
                // reassigns the field.
                switch (key) {
                    case "experimentName":
                        experimentConfig.experimentName = TypeAdapters.STRING.read(reader);
                        break;
                    case "latestConfigValue":
                        experimentConfig.latestConfigValue = CommonAdapters.JsonElementAdapter.read(reader);
                        break;
                    case "configObjectPath":
                        experimentConfig.configObjectPath = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return experimentConfig;
        }
        // Tokens that are neither null nor an object are consumed whole, so the reader moves past
        // them, and null is returned.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, ExperimentConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("experimentName");
        String experimentName = value.experimentName;
        if (experimentName != null)
            TypeAdapters.STRING.write(writer, experimentName);
        else
            writer.nullValue();
        // A null field is written as JSON null; whether the name is kept in the output depends on
        // the writer's serializeNulls setting.
        writer.name("latestConfigValue");
        JsonElement latestConfigValue = value.latestConfigValue;
        if (latestConfigValue != null)
            CommonAdapters.JsonElementAdapter.write(writer, latestConfigValue);
        else
            writer.nullValue();
        writer.name("configObjectPath");
        String configObjectPath = value.configObjectPath;
        if (configObjectPath != null)
            TypeAdapters.STRING.write(writer, configObjectPath);
        else
            writer.nullValue();
        writer.endObject();
    }
}
