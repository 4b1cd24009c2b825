/*
 * Converts GuideContentList to and from JSON with a streaming adapter. The constructor fetches the
 * GuideContent adapter from the given Gson and wraps it in a list adapter that builds ArrayLists.
 * read fills current from the key of that name and skips all other keys. write always emits
 * current, writing null when it is unset.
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
import java.util.ArrayList;

public final class GuideContentListTypeAdapter extends TypeAdapter<GuideContentList>
{
    public static final TypeToken<GuideContentList> TYPE_TOKEN = TypeToken.get(GuideContentList.class);

    private final TypeAdapter<GuideContent> guideContentAdapter;

    private final TypeAdapter<ArrayList<GuideContent>> guideContentListAdapter;

    public GuideContentListTypeAdapter(Gson gson)
    {
        this.guideContentAdapter = gson.getAdapter(GuideContentTypeAdapter.TYPE_TOKEN);
        // The element adapter must already exist before it is wrapped here, which is why it is
        // fetched on the line above.
        this.guideContentListAdapter = new CommonAdapters.ListAdapter<>(this.guideContentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public GuideContentList read(JsonReader reader) throws IOException
    {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        // Non-object input, such as a bare array, is skipped and gives null rather than a list
        // without its wrapper.
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        GuideContentList instance = new GuideContentList();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // 65535 marks no match. Only the exact name current, confirmed with equals after the
            // hash test, selects index 0, and any other key is skipped whole.
            if (name.hashCode() == 1126940025 && name.equals("current"))
            {
                fieldIndex = 0;
            }
            switch (fieldIndex)
            {
                case 0:
                    instance.current = this.guideContentListAdapter.read(reader);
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
    public void write(JsonWriter writer, GuideContentList instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("current");
        ArrayList<GuideContent> arrayList = instance.current;
        if (arrayList != null)
        {
            this.guideContentListAdapter.write(writer, arrayList);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
