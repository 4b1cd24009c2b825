/*
 * Converts JSON objects to and from ItemSummary, mapping price to count, period to label and
 * downpaymentRate to weight. No key is required: read fills whichever of the three keys it finds,
 * skips all others, and yields null for JSON null or a non-object value. Write emits price, period
 * and downpaymentRate in that fixed order, whatever order the input had.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.item.ItemSummary;

public final class EmiPriceAdapter extends TypeAdapter<ItemSummary> {
    public static final TypeToken<ItemSummary> TYPE_TOKEN = TypeToken.get(ItemSummary.class);

    /**
     * The Gson argument is unused; the constructor only matches the shape that the factory calls.
     */
    public EmiPriceAdapter(Gson context) {}

    @Override
    public ItemSummary read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ItemSummary retVal = new ItemSummary();
        while (in.hasNext()) {
            String name = in.nextName();
            // A repeated key is read again, and its later value overwrites the earlier one.
            switch (name) {
                case "downpaymentRate": {
                    retVal.weight = CommonAdapters.DOUBLE_ADAPTER.read(in);
                    break;
                }
                case "price": {
                    // NumberAdapter.read receives the current count as a second argument along
                    // with the reader.
                    retVal.count = CommonAdapters.NumberAdapter.read(in, retVal.count);
                    break;
                }
                case "period": {
                    retVal.label = TypeAdapters.STRING.read(in);
                    break;
                }
                default: in.skipValue();
            }
        }
        in.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter out, ItemSummary value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("price");
        // count goes straight to out.value, without the null branch used for period and
        // downpaymentRate.
        out.value(value.count);
        out.name("period");
        if (null != value.label) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("downpaymentRate");
        if ( null != value.weight) {
            CommonAdapters.DOUBLE_ADAPTER.write(out, value.weight);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
