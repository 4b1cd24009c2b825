/*
 * Converts PriceRange to and from JSON by streaming, with minPrice handled by the Price adapter
 * fetched from the given Gson. read keeps only the minPrice key and skips the rest. write always
 * emits minPrice, writing JSON null when it is unset.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceRangeTypeAdapter extends TypeAdapter<PriceRange>
{
    public static final TypeToken<PriceRange> TYPE_TOKEN = TypeToken.get(PriceRange.class);

    private final TypeAdapter<Price> priceAdapter;

    public PriceRangeTypeAdapter(Gson gson)
    {
        this.priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
    }

    @Override
    public PriceRange read(JsonReader reader) throws IOException
    {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        // Any value that is neither an object nor null is skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PriceRange instance = new PriceRange();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            // Names are compared with equals directly. Any other key has its value skipped and the
            // loop moves to the next name, so a missing minPrice leaves the field null.
            if (!name.equals("minPrice"))
            {
                reader.skipValue();
                continue;
            }
            // If minPrice appears more than once, the last value is kept.
            instance.minPrice = this.priceAdapter.read(reader);
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, PriceRange instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("minPrice");
        if (instance.minPrice != null)
        {
            this.priceAdapter.write(writer, instance.minPrice);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
