/*
 * Converts Widget objects to and from JSON objects with the keys type, url, resolution and
 * sourceType, where sourceType is held in the field name. type, url and sourceType are required:
 * read throws IOException if any is absent once the object ends, and write throws when it reaches
 * a missing one. resolution is optional on read and is written straight through the writer. The
 * Gson given to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.amp.media;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.data2.Widget;

import java.io.IOException;

/**
 * TypeAdapter for MediaSource Data2
 *
 */
public final class MediaSourceAdapter extends TypeAdapter<Widget> {
    public static final TypeToken<Widget> TYPE_TOKEN = TypeToken.get(Widget.class);

    public MediaSourceAdapter(Gson gsonContext) {
    }


    @Override
    public Widget read(final JsonReader reader) throws IOException {
        // null returns null, and any non-object token is skipped and returns null. In both cases
        // the required-field checks below never run.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final Widget bean = new Widget();

        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // Keys may arrive in any order. Unknown keys are skipped, and a repeated key keeps its
            // last value.
            switch (_name) {
                case "type": {
                    bean.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "url": {
                    bean.url = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "resolution": {
                    // The double helper receives the field's current resolution together with the
                    // reader.
                    bean.resolution = adapters.CommonAdapters.DoubleAdapter.read(reader, bean.resolution);
                    break;
                }
                case "sourceType": {
                    bean.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // The fields are checked in the order type, url, sourceType, so an object missing both url
        // and sourceType reports url. The last message names the JSON key sourceType, not the
        // field name.
        if (bean.type == null)
            throw new IOException("type cannot be null");
        if (bean.url == null)
            throw new IOException("url cannot be null");
        if (bean.name == null)
            throw new IOException("sourceType cannot be null");
        return bean;
    }

    @Override
    public void write(final JsonWriter writer, final Widget value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written as type, url, resolution, sourceType. Each required string is checked
        // just before its own key's value, so the keys before it have already been emitted when a
        // check fails.
        writer.name("type");
        String type = value.type;
        if (type == null)
            throw new IOException("type cannot be null");
        final TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
        stringAdapter.write(writer, type);
        writer.name("url");
        String url = value.url;
        if (url == null)
            throw new IOException("url cannot be null");
        stringAdapter.write(writer, url);
        writer.name("resolution");
        // resolution has no null check and goes directly to the writer's value method.
        writer.value(value.resolution);
        writer.name("sourceType");
        String sourceType = value.name;
        if (sourceType == null)
            throw new IOException("sourceType cannot be null");
        stringAdapter.write(writer, sourceType);
        writer.endObject();
    }
}
