/*
 * Converts slot layout objects to and from CategorizedRecord. It maps childArrangement to
 * category, slotType to subtitle, id to sequence and parentId to revision, and layoutParams to
 * style through Gson's LayoutDetails adapter. childArrangement is required in both directions:
 * read checks it after the whole object has been consumed, and write checks it after the other
 * members are already written.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import layout.LayoutDetails;
import entity.CategorizedRecord;

import java.io.IOException;

public final class SlotLayoutAdapter extends TypeAdapter<CategorizedRecord> {
    private final TypeAdapter<LayoutDetails> layoutParamsAdapter;

    public SlotLayoutAdapter(final Gson gson) {
        layoutParamsAdapter = gson.getAdapter(LayoutDetails.class);
    }

    /**
     * Works on an object whose opening brace the caller has already consumed, and leaves the
     * closing brace to the caller. Members that are absent keep whatever values ds had on entry.
     */
    public CategorizedRecord readProperties(CategorizedRecord ds, final JsonReader jsonReader) throws IOException {
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            switch (nextName)
            {
                case "childArrangement":
                    ds.category = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "id":
                    ds.sequence = GsonAdapters.IntegerAdapter2.read(jsonReader, ds.sequence);
                    break;
                case "parentId":
                    ds.revision = GsonAdapters.IntegerAdapter2.read(jsonReader, ds.revision);
                    break;
                case "layoutParams":
                    ds.style = layoutParamsAdapter.read(jsonReader);
                    break;
                case "slotType":
                    ds.subtitle = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Example: {"id":3} stores id, but then throws here because childArrangement never
        // appeared; an explicit "childArrangement": null throws the same way.
        if ((ds.category) == null) {
            throw new IOException("childArrangement cannot be null");
        }
        return ds;
    }

    @Override
    public CategorizedRecord read(final JsonReader jsonReader) throws IOException
    {
        final com.google.gson.stream.JsonToken jsonToken = jsonReader.peek();
        CategorizedRecord ds;
        if (com.google.gson.stream.JsonToken.NULL == jsonToken)
        {
            jsonReader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken)
        {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ds = new CategorizedRecord();
        this.readProperties(ds, jsonReader);
        jsonReader.endObject();
        return ds;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CategorizedRecord ds) throws IOException
    {
        // A null record writes {}, which read cannot accept, because readProperties throws for the
        // missing childArrangement.
        jsonWriter.beginObject();
        if (ds == null)
        {
            jsonWriter.endObject();
        }
        else
        {
            if (ds.subtitle != null)
            {
                jsonWriter.name("slotType");
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, ds.subtitle);
            }
            // id and parentId are always written, while slotType and layoutParams are left out
            // when null.
            jsonWriter.name("id");
            jsonWriter.value(ds.sequence);
            jsonWriter.name("parentId");
            jsonWriter.value(ds.revision);
            if (ds.style != null)
            {
                jsonWriter.name("layoutParams");
                layoutParamsAdapter.write(jsonWriter, ds.style);
            }
            if (ds.category != null)
            {
                jsonWriter.name("childArrangement");
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, ds.category);
            } else if ((ds.category) == null) {
                throw new IOException("childArrangement cannot be null");
            }
            jsonWriter.endObject();
        }
    }
}
