/*
 * Maps CacheRecord to and from a JSON object whose url key is required: url, width, height,
 * aspectRatio and contentInfo fill name, version, size, type and attributes. contentInfo is a
 * string-to-string map handled by a map adapter built once in the constructor and reused for every
 * call. Both read and write throw IOException when url is null, while other null fields are
 * written as JSON null.
 */
package com.flipkart.rome.datatypes.response.product.multimedia;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.cache.entity.CacheRecord;

import java.io.IOException;
import java.util.Map;

public final class MediaTypeAdapter extends TypeAdapter<CacheRecord> {

    public static final TypeToken<CacheRecord> typeToken = TypeToken.get(CacheRecord.class);

    private final TypeAdapter<Map<String, String>> contentInfoAdapter;

    public MediaTypeAdapter(final Gson stag) {
        // Keys and values both go through Gson's STRING adapter, and the map is built with a
        // CommonAdapters.MapConstructor.
        contentInfoAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public CacheRecord read(final JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CacheRecord out = new CacheRecord();
        while (reader.hasNext()) {
            final String _name_ = reader.nextName();
            switch (_name_) {
                case "url":
                    out.name = TypeAdapters.STRING.read(reader);
                    break;
                case "width":
                    out.version = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "height":
                    out.size = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "aspectRatio":
                    out.type = TypeAdapters.STRING.read(reader);
                    break;
                case "contentInfo":
                    out.attributes = contentInfoAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The url check waits until the whole object is consumed because url may appear at any
        // position. {"width":4} and {"url":null} both reach here with name null and fail.
        if (null == out.name) {
            throw new IOException("url cannot be null");
        }
        return out;
    }

    @Override
    public void write(final JsonWriter writer, final CacheRecord out) throws IOException {
        if (out == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url");
        // This check runs after beginObject and the url name have been written, so a record
        // without a name throws with the object already opened in the writer.
        if (out.name != null) {
            TypeAdapters.STRING.write(writer, out.name);
        } else {
            throw new IOException("url cannot be null");
        }
        writer.name("width");
        if (out.version != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.version);
        } else {
            writer.nullValue();
        }
        writer.name("height");
        if (out.size != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.size);
        } else {
            writer.nullValue();
        }
        writer.name("aspectRatio");
        if (out.type != null) {
            TypeAdapters.STRING.write(writer, out.type);
        } else {
            writer.nullValue();
        }
        writer.name("contentInfo");
        // The attributes map is written through the same map adapter that read uses, so its keys
        // and values come out as JSON strings.
        if (out.attributes != null) {
            contentInfoAdapter.write(writer, out.attributes);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
