/*
 * Converts PricePerUnitAttributes to and from a JSON object with pricePerUnit, pivotQualifier,
 * pivotValue and bestValue. read fills a new bean member by member, skips unknown keys, and
 * requires pivotQualifier once the object is closed. write emits all four keys in that order and
 * enforces the same rule.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PricePerUnitAttributesAdapter extends TypeAdapter<PricePerUnitAttributes> {

    public static final TypeToken<PricePerUnitAttributes> TYPE_TOKEN = TypeToken.get(PricePerUnitAttributes.class);

    public PricePerUnitAttributesAdapter(Gson context) {
    }

    @Override
    public PricePerUnitAttributes read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PricePerUnitAttributes bean = new PricePerUnitAttributes();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "pricePerUnit":
                    // The numeric members go through CommonAdapters.DoubleAdapter with the field's
                    // current value passed along; a repeated key overwrites the earlier one.
                    bean.pricePerUnit = CommonAdapters.DoubleAdapter.read(reader, bean.pricePerUnit);
                    break;
                case "pivotQualifier":
                    bean.pivotQualifier = TypeAdapters.STRING.read(reader);
                    break;
                case "pivotValue":
                    bean.pivotValue = CommonAdapters.DoubleAdapter.read(reader, bean.pivotValue);
                    break;
                case "bestValue":
                    bean.bestValue = CommonAdapters.BooleanAdapter.read(reader, bean.bestValue);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // pivotQualifier is the only string and the only required member: {"pricePerUnit":2.5}
        // throws, while {"pivotQualifier":"100 g"} succeeds.
        if (bean.pivotQualifier == null) {
            throw new IOException("pivotQualifier cannot be null");
        }
        return bean;
    }

    @Override
    public void write(JsonWriter writer, PricePerUnitAttributes bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("pricePerUnit");
        // The double and boolean members are written directly without a null check.
        writer.value(bean.pricePerUnit);
        writer.name("pivotQualifier");
        if (bean.pivotQualifier != null) {
            TypeAdapters.STRING.write(writer, bean.pivotQualifier);
        } else {
            // Thrown after pricePerUnit and the pivotQualifier key have been written, so the
            // output is left unfinished.
            throw new IOException("pivotQualifier cannot be null");
        }
        writer.name("pivotValue");
        writer.value(bean.pivotValue);
        writer.name("bestValue");
        writer.value(bean.bestValue);
        writer.endObject();
    }
}
