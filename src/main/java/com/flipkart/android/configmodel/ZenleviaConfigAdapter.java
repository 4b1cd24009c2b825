/*
 * Converts ZenleviaConfig to and from JSON and treats urls as required in both directions. The
 * earcon flag and the version are written inline and read through the shared boolean and number
 * helpers. The file extension uses Gson's STRING adapter, and urls uses a string-to-string
 * MapAdapter built in the constructor.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter;

import java.io.IOException;
import java.util.Map;

public final class ZenleviaConfigAdapter extends TypeAdapter<ZenleviaConfig> {
    public static final TypeToken<ZenleviaConfig> typeToken = TypeToken.get(ZenleviaConfig.class);
    private final TypeAdapter<Map<String, String>> urlsAdapter;

    public ZenleviaConfigAdapter(Gson context) {
        this.urlsAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
    }

    @Override
    public void write(JsonWriter out, ZenleviaConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enable_earcons");
        out.value(value.enableEarcons);
        out.name("zenlevia_version");
        out.value(value.zenleviaVersion);
        out.name("zenlevia_file_extension");
        if (value.zenleviaFileExtension != null) {
            TypeAdapters.STRING.write(out, value.zenleviaFileExtension);
        } else {
            out.nullValue();
        }
        out.name("urls");
        if (value.urls != null) {
            this.urlsAdapter.write(out, value.urls);
        } else {
            throw new IOException("urls cannot be null");
        }
        out.endObject();
    }

    @Override
    public ZenleviaConfig read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            ZenleviaConfig instance = new ZenleviaConfig();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "enable_earcons":
                        instance.enableEarcons = BooleanAdapter.read(jsonReader, instance.enableEarcons);
                        break;
                    case "zenlevia_version":
                        instance.zenleviaVersion = NumberAdapter.read(jsonReader, instance.zenleviaVersion);
                        break;
                    case "urls":
                        instance.urls = this.urlsAdapter.read(jsonReader);
                        break;
                    case "zenlevia_file_extension":
                        instance.zenleviaFileExtension = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Checked only after endObject, so even the failing case leaves the reader positioned
            // past this object.
            if (instance.urls != null) {
                return instance;
            }
            throw new IOException("urls cannot be null");
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
