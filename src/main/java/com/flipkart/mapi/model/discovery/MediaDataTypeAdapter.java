/*
 * Converts MediaData, an id and a url string, to and from JSON by streaming. read accepts the keys
 * id and url in any order and skips everything else, so a missing key leaves its field at whatever
 * a new MediaData holds. write always emits url first, then id, writing JSON null for a null
 * value.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MediaDataTypeAdapter extends TypeAdapter<MediaData>
{
    public static final TypeToken<MediaData> TYPE_TOKEN = TypeToken.get(MediaData.class);

    public MediaDataTypeAdapter(Gson gson) {}

    @Override
    public MediaData read(JsonReader reader) throws IOException
    {
        MediaData instance;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped in full and yields null, as a JSON null does.
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        instance = new MediaData();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // The hash switch picks a candidate name and equals confirms it; 65535 means no
            // candidate matched, so the default branch skips the value.
            switch (name.hashCode())
            {
                case 3355:
                    if (name.equals("id")) {
                        fieldIndex = 0;
                        break;
                    }
                    break;
                case 116079:
                    if (name.equals("url")) {
                        fieldIndex = 1;
                        break;
                    }
                    break;
            }
            switch (fieldIndex)
            {
                // Both fields are read through Gson's string adapter, so a JSON null there stores
                // null in the field.
                case 0:
                    instance.id = TypeAdapters.STRING.read(reader);
                    break;
                case 1:
                    instance.url = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, MediaData instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The write order is url then id, the reverse of the read indices. Consumers of this
        // output must not expect id first, though read itself accepts either order.
        writer.name("url");
        String url = instance.url;
        if (url != null)
        {
            TypeAdapters.STRING.write(writer, url);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("id");
        String id = instance.id;
        if (id != null)
        {
            TypeAdapters.STRING.write(writer, id);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
