/*
 * Converts ProductDetails to and from a JSON object with the keys type, minPrice and details,
 * using Gson's streaming reader and writer. The constructor fetches the Price and EmiBankInfo
 * adapters from the Gson instance and wraps the EmiBankInfo one so that a whole JSON array can be
 * read or written. read returns null for a JSON null or for any value that is not an object,
 * ignores unknown keys and rejects an object without type. write always emits all three keys and
 * throws when type is missing.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class PriceBlockTypeAdapter extends TypeAdapter<ProductDetails> {
    static {
        TypeToken.get(ProductDetails.class);
    }

    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<EmiBankInfo> priceDetailAdapter;
    private final TypeAdapter<List<EmiBankInfo>> priceDetailListAdapter;

    public PriceBlockTypeAdapter(Gson gson) {
        this.priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
        this.priceDetailAdapter = gson.getAdapter(EmiBankInfoTypeAdapter.typeToken);
        // Each element of a details array goes through priceDetailAdapter, and the factory
        // supplies the list that holds them.
        this.priceDetailListAdapter = new CommonAdapters.ListAdapter<>(this.priceDetailAdapter, new CommonAdapters.ArrayListFactory<EmiBankInfo>());
    }

    @Override
    public ProductDetails read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductDetails result = new ProductDetails();
        // Keys may come in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                case "minPrice":
                    result.minPrice = priceAdapter.read(in);
                    break;
                case "details":
                    result.details = priceDetailListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object has been consumed before it
        // throws; for example {"minPrice":{}} fails here.
        if(result.type == null) throw new IOException("type cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter out, ProductDetails data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String dataType = data.type;
        if (dataType != null) {
            TypeAdapters.STRING.write(out, dataType);
        } else {
            // When this throws, the opening brace and the "type" key have already been written to
            // out.
            throw new IOException("type cannot be null");
        }
        // A missing minPrice or details is written as an explicit JSON null, so the output always
        // carries every key.
        out.name("minPrice");
        Price minPrice = data.minPrice;
        if (minPrice != null) {
            priceAdapter.write(out, minPrice);
        } else {
            out.nullValue();
        }
        out.name("details");
        List<EmiBankInfo> priceDetails = data.details;
        if (priceDetails != null) {
            priceDetailListAdapter.write(out, priceDetails);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
