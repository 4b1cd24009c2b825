package com.flipkart.rome.datatypes.response.ultra.v2;

import Vf.f_2;
import Vf.w_2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.ConfigSupportedPlatform;

/**
 * Maps ConfigSupportedPlatform. AppConfigTypeAdapter uses it for each entry of
 * "supportedPlatforms".
 */
public final class PlatformTypeAdapter extends w_2<ConfigSupportedPlatform> {
    public static final TypeToken<ConfigSupportedPlatform> PLATFORM_TYPE_TOKEN = TypeToken.get(ConfigSupportedPlatform.class);

    /**
     * The context is not used because all three fields are strings.
     */
    public PlatformTypeAdapter(f_2 gsonContext) {
    }

    @Override
    public ConfigSupportedPlatform read(Zf.a_2 reader) throws IOException {
        Zf.b_2 token = reader.peek();
        if (Zf.b_2.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (Zf.b_2.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ConfigSupportedPlatform configSupportedPlatform = new ConfigSupportedPlatform();
        // Unknown keys are skipped, and for a repeated key the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "url":
                    configSupportedPlatform.url = TypeAdapters.STRING.read(reader);
                    break;
                case "platformType":
                    configSupportedPlatform.platformType = TypeAdapters.STRING.read(reader);
                    break;
                case "bundleName":
                    configSupportedPlatform.bundleName = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return configSupportedPlatform;
    }

    @Override
    public void write(Zf.c_2 writer, ConfigSupportedPlatform value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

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
