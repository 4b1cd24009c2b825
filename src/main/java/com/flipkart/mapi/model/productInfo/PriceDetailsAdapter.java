/*
 * Converts a PriceDetails to and from a JSON object holding a "prices" array and three string
 * fields: "discount", "emi" and "emiUrl". Array elements are handled by the adapter Gson returns
 * for PriceInfoAdapter.typeToken. The constructor wraps that adapter once into a list adapter that
 * read and write share. read tolerates missing, unknown, repeated or reordered keys, and write
 * emits all four keys in a fixed order with null for absent values.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.PriceDetails;
import app.model.catalog.PriceInfo;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class PriceDetailsAdapter extends TypeAdapter<PriceDetails> {
    public static final TypeToken<PriceDetails> typeToken = TypeToken.get(PriceDetails.class);
    /**
     * Resolved through gson.getAdapter rather than constructed directly, so elements use whichever
     * adapter this Gson instance maps to PriceInfo.
     */
    private final TypeAdapter<PriceInfo> priceAdapter;
    private final TypeAdapter<ArrayList<PriceInfo>> priceListAdapter;
    public PriceDetailsAdapter(Gson gson) {
        priceAdapter = gson.getAdapter(PriceInfoAdapter.typeToken);
        // Pairs priceAdapter with an ArrayList factory, so decoded prices come back in the
        // ArrayList type the prices field uses.
        priceListAdapter = new CommonAdapters.ListAdapter<>(priceAdapter, new CommonAdapters.ArrayListFactory<>());
    }
    @Override
    public PriceDetails read(JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object value is skipped whole and also yields
        // null.
        JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        PriceDetails ret = new PriceDetails();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "prices":
                    // For example, {"prices":[{"price":"499"}],"discount":"10%"} sets prices to a
                    // one-element list and discount to "10%", and leaves emi and emiUrl as the
                    // constructor set them.
                    ret.prices = priceListAdapter.read(reader);
                    break;
                case "discount":
                    ret.discount = TypeAdapters.STRING.read(reader);
                    break;
                case "emi":
                    ret.emi = TypeAdapters.STRING.read(reader);
                    break;
                case "emiUrl":
                    ret.emiUrl = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Unknown keys are skipped with their whole value so endObject finds every
                    // member consumed.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return ret;
    }
    @Override
    public void write(JsonWriter writer, PriceDetails value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null list is written as the key with a JSON null, so it stays distinct from an empty
        // array.
        if (value.prices != null) {
            writer.name("prices");
            priceListAdapter.write(writer, value.prices);
        } else {
            writer.name("prices");
            writer.nullValue();
        }
        if (value.discount != null) {
            writer.name("discount");
            TypeAdapters.STRING.write(writer, value.discount);
        } else {
            writer.name("discount");
            writer.nullValue();
        }
        if (value.emi != null) {
            writer.name("emi");
            TypeAdapters.STRING.write(writer, value.emi);
        } else {
            writer.name("emi");
            writer.nullValue();
        }
        // emiUrl is carried as plain text, and no URL checking happens here.
        if (value.emiUrl != null) {
            writer.name("emiUrl");
            TypeAdapters.STRING.write(writer, value.emiUrl);
        } else {
            writer.name("emiUrl");
            writer.nullValue();
        }
        writer.endObject();
    }
}
