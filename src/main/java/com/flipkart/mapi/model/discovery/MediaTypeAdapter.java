/*
 * Converts Media to and from JSON, where the JSON key images carries the list held in the
 * mediaDataList field. The constructor fetches the MediaData adapter from the given Gson and wraps
 * it in a list adapter backed by ArrayList. read fills mediaDataList from images and skips every
 * other key. write always emits images, writing null when the list is null.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class MediaTypeAdapter extends TypeAdapter<Media>
{
    public static final TypeToken<Media> TYPE_TOKEN = TypeToken.get(Media.class);

    private final TypeAdapter<MediaData> mediaDataAdapter;

    private final TypeAdapter<List<MediaData>> mediaDataListAdapter;

    public MediaTypeAdapter(Gson gson)
    {
        this.mediaDataAdapter = gson.getAdapter(MediaDataTypeAdapter.TYPE_TOKEN);
        // Built from the element adapter assigned just above, so these two lines must stay in this
        // order.
        this.mediaDataListAdapter = new CommonAdapters.ListAdapter<>(this.mediaDataAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Media read(JsonReader reader) throws IOException
    {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Media instance = new Media();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // Only the key images selects index 0. The hash test narrows the match and equals
            // confirms it; any other key keeps 65535 and is skipped.
            if (name.hashCode() == -1185250696 && name.equals("images"))
            {
                fieldIndex = 0;
            }
            switch (fieldIndex)
            {
                case 0:
                    instance.mediaDataList = this.mediaDataListAdapter.read(reader);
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
    public void write(JsonWriter writer, Media instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The JSON name differs from the field name: mediaDataList is written under images, which
        // is the key read expects.
        writer.name("images");
        List<MediaData> list = instance.mediaDataList;
        if (list != null)
        {
            this.mediaDataListAdapter.write(writer, list);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
