/*
 * Converts GuideContent to and from JSON by streaming. read starts from a new GuideContent, copies
 * title and uri as strings and hands params to the QueryParams adapter taken from the given Gson,
 * skipping any other key. A missing key leaves its field null. write emits title, uri and params
 * in that order, writing JSON null for each null field.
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

public final class GuideContentTypeAdapter extends TypeAdapter<GuideContent>
{
    public static final TypeToken<GuideContent> TYPE_TOKEN = TypeToken.get(GuideContent.class);

    private final TypeAdapter<QueryParams> paramsAdapter;

    public GuideContentTypeAdapter(Gson gson)
    {
        this.paramsAdapter = gson.getAdapter(QueryParamsTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public GuideContent read(JsonReader reader) throws IOException
    {
        GuideContent instance;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        // A JSON null yields null; any other value that is not an object is skipped whole and also
        // yields null.
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        instance = new GuideContent();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // Names are matched by hash code and then by equals, so a colliding key is not
            // mistaken for a field. Unknown names keep 65535 and are sent to skipValue. For
            // example, "uri" gives index 1 and is read as a string.
            switch (name.hashCode())
            {
                case 110371416:
                    if (name.equals("title")) {
                        fieldIndex = 0;
                        break;
                    }
                    break;
                case 116076:
                    if (name.equals("uri")) {
                        fieldIndex = 1;
                        break;
                    }
                    break;
                case -995427962:
                    if (name.equals("params")) {
                        fieldIndex = 2;
                        break;
                    }
                    break;
            }
            // A key seen twice is read twice, and the later value replaces the earlier one.
            switch (fieldIndex)
            {
                case 0:
                    instance.title = TypeAdapters.STRING.read(reader);
                    break;
                case 1:
                    instance.uri = TypeAdapters.STRING.read(reader);
                    break;
                case 2:
                    instance.params = this.paramsAdapter.read(reader);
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
    public void write(JsonWriter writer, GuideContent instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        // All three keys are always written, so an instance with only a title still produces uri
        // and params as explicit nulls.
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
        writer.name("uri");
        String uri = instance.uri;
        if (uri != null)
        {
            TypeAdapters.STRING.write(writer, uri);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("params");
        if (instance.params != null)
        {
            this.paramsAdapter.write(writer, instance.params);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
