/*
 * Converts ConfigSupportedPlatform objects, the elements of AppConfig's supportedPlatforms list,
 * to and from JSON objects with three strings: url, platformType and bundleName. Reading matches
 * the other adapters here: a null gives null, a non-object is skipped and gives null, and unknown
 * keys are skipped.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.ConfigSupportedPlatform;

public final class PlatformTypeAdapter extends TypeAdapter<ConfigSupportedPlatform> {
    /**
     * AppConfigTypeAdapter uses this public token to resolve the element adapter behind its
     * platform list.
     */
    public static final TypeToken<ConfigSupportedPlatform> PLATFORM_TYPE_TOKEN = TypeToken.get(ConfigSupportedPlatform.class);

    /**
     * The Gson argument is unused because every field is a plain string.
     */
    public PlatformTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ConfigSupportedPlatform read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A bare string such as "web" in place of a platform object is consumed, and this method
        // returns null for it.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ConfigSupportedPlatform configSupportedPlatform = new ConfigSupportedPlatform();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "url":
                    configSupportedPlatform.url = TypeAdapters.STRING.read(reader);
                    break;
                case "platformType":
                    // Scalar values are converted to text by Gson's string adapter, so
                    // "platformType":1 stores "1".
                    configSupportedPlatform.platformType = TypeAdapters.STRING.read(reader);
                    break;
                case "bundleName":
                    configSupportedPlatform.bundleName = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Any other key, whatever its value, is skipped without affecting the three
                    // known fields.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return configSupportedPlatform;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, ConfigSupportedPlatform value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Writes platformType, url and bundleName in that order. Each null field becomes a JSON
        // null or is dropped, depending on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("platformType");
        if (value.platformType != null) {
            TypeAdapters.STRING.write(writer, value.platformType);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(writer, value.url);
        } else {
            writer.nullValue();
        }
        writer.name("bundleName");
        if (value.bundleName != null) {
            TypeAdapters.STRING.write(writer, value.bundleName);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
