/*
 * Converts ResourceCount to and from JSON by streaming. title is read as a string, count through
 * the shared int adapter, and resource through the adapter gson returns for
 * SelectedParamsTypeAdapter.typeToken; other keys are skipped. write always emits title, count and
 * resource in that order, with count written as a plain number and null objects written as JSON
 * null.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.browse.SelectedParamsTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.widget3.SelectableParams;

import java.io.IOException;

public final class ResourceCountTypeAdapter extends TypeAdapter<ResourceCount>
{
    public static final TypeToken<ResourceCount> TYPE_TOKEN = TypeToken.get(ResourceCount.class);

    private final TypeAdapter<SelectableParams> resourceAdapter;

    public ResourceCountTypeAdapter(Gson gson)
    {
        this.resourceAdapter = gson.getAdapter(SelectedParamsTypeAdapter.typeToken);
    }

    @Override
    public ResourceCount read(JsonReader reader) throws IOException
    {
        ResourceCount instance;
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
        // Because the instance comes from its constructor, a missing resource key keeps the new
        // SelectableParams, a missing count stays 0 and a missing title stays null.
        instance = new ResourceCount();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // The hash picks a candidate name and equals confirms it; an unmatched name keeps
            // 65535 and its value is skipped. For example, count gives index 1.
            switch (name.hashCode())
            {
                case 94851343:
                    if (name.equals("count"))
                    {
                        fieldIndex = 1;
                        break;
                    }
                    break;
                case 110371416:
                    if (name.equals("title"))
                    {
                        fieldIndex = 0;
                        break;
                    }
                    break;
                case -341064690:
                    if (name.equals("resource"))
                    {
                        fieldIndex = 2;
                        break;
                    }
                    break;
            }
            switch (fieldIndex)
            {
                case 0:
                    instance.title = TypeAdapters.STRING.read(reader);
                    break;
                case 1:
                    // The current count is passed along with the reader: 0 on a fresh instance, or
                    // the earlier value if the key is repeated.
                    instance.count = CommonAdapters.IntAdapter.read(reader, instance.count);
                    break;
                case 2:
                    instance.resource = this.resourceAdapter.read(reader);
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
    public void write(JsonWriter writer, ResourceCount instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        String title = instance.title;
        if (title != null)
        {
            TypeAdapters.STRING.write(writer, title);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("count");
        // count is a primitive, so it is always written as a number, 0 when never set, with no
        // null branch.
        writer.value(instance.count);
        writer.name("resource");
        // A resource set to null is written as JSON null rather than omitted.
        if (instance.resource != null)
        {
            this.resourceAdapter.write(writer, instance.resource);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
