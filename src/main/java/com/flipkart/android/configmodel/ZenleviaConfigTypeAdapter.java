/*
 * Converts ZenleviaConfig to and from a JSON object with keys enable_earcons, zenlevia_version,
 * zenlevia_file_extension and urls. read returns null for a JSON null or any non-object value. For
 * an object it fills a new instance, skips unknown keys, and checks urls only after the object is
 * fully consumed. write emits the keys in that order and writes null for an unset file extension.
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

/**
 * Adapter for ZenleviaConfig. Unlike the other adapters here, it treats a null urls map as an error
 * on both read and write.
 */
public final class ZenleviaConfigTypeAdapter extends TypeAdapter<ZenleviaConfig> {
    public static final TypeToken<ZenleviaConfig> TYPE_TOKEN = TypeToken.get(ZenleviaConfig.class);

    private final TypeAdapter<java.util.Map<java.lang.String, java.lang.String>> urlsAdapter;

    public ZenleviaConfigTypeAdapter(Gson gson) {
        // Keys and values of the urls map both pass through Gson's STRING adapter.
        urlsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @java.lang.Override
    public ZenleviaConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ZenleviaConfig typeZenleviaConfig = new ZenleviaConfig();
        while (in.hasNext()) {
            java.lang.String _name = in.nextName();
            switch (_name) {
                case "enable_earcons": {
                    typeZenleviaConfig.enableEarcons = CommonAdapters.BooleanAdapter.read(in, typeZenleviaConfig.enableEarcons);
                    break;
                }
                case "zenlevia_version": {
                    // zenlevia_version is a long. It stays 0 when the key is absent.
                    typeZenleviaConfig.zenleviaVersion = CommonAdapters.LongReader.read(in, typeZenleviaConfig.zenleviaVersion);
                    break;
                }
                case "zenlevia_file_extension": {
                    typeZenleviaConfig.zenleviaFileExtension = TypeAdapters.STRING.read(in);
                    break;
                }
                case "urls": {
                    // An absent urls key keeps the empty HashMap the new instance starts with, so
                    // the null check below can only fail when this assignment stores null.
                    typeZenleviaConfig.urls = urlsAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();

        // Because the check runs after endObject, the reader is already past the whole object even
        // when the IOException is thrown.
        if (typeZenleviaConfig.urls == null) throw new java.io.IOException("urls cannot be null");

        return typeZenleviaConfig;
    }

    @java.lang.Override
    public void write(JsonWriter out, ZenleviaConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enable_earcons");
        out.value(value.enableEarcons);
        out.name("zenlevia_version");
        // zenleviaVersion is a primitive long, so it is always written as a number, 0 for a new
        // instance.
        out.value(value.zenleviaVersion);
        out.name("zenlevia_file_extension");
        java.lang.String zenleviaFileExtension = value.zenleviaFileExtension;
        if (zenleviaFileExtension != null) {
            TypeAdapters.STRING.write(out, zenleviaFileExtension);
        } else {
            out.nullValue();
        }
        out.name("urls");
        java.util.Map<java.lang.String, java.lang.String> _urls = value.urls;
        // When this throws, beginObject and the first three keys have already been written to out,
        // so the writer is left mid-object.
        if (_urls == null) throw new java.io.IOException("urls cannot be null");
        urlsAdapter.write(out, _urls);
        out.endObject();
    }
}
