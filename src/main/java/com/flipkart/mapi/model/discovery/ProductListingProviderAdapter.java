/*
 * Converts a ProductListingProvider to and from a JSON object whose only recognised key holds a
 * list of ProductListingIdentifier. The constructor wraps Gson's element adapter in a
 * CommonAdapters.ListAdapter paired with an ArrayListFactory. Read stores the resulting list in
 * the inherited field, and write emits that field under the same key.
 */
package com.flipkart.mapi.model.discovery;

import adapters.CommonAdapters;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.ads.ProductListingIdentifierAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes ProductListingProvider as a JSON object with the key "productListingIdentifierList".
 * Every other key in the input is ignored.
 */
public final class ProductListingProviderAdapter extends TypeAdapter<ProductListingProvider> {

    public static final TypeToken<ProductListingProvider> TYPE_TOKEN = TypeToken.get(ProductListingProvider.class);

    private final TypeAdapter<ArrayList<ProductListingIdentifier>> productListingIdentifierListAdapter;

    public ProductListingProviderAdapter(Gson context) {
        // ProductListingIdentifierAdapter.typeToken selects the element adapter, and the
        // ArrayListFactory pairs with it to match the ArrayList type of the field.
        productListingIdentifierListAdapter = new CommonAdapters.ListAdapter<>(context.getAdapter(ProductListingIdentifierAdapter.typeToken), new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductListingProvider read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductListingProvider out = new ProductListingProvider();
        while (in.hasNext()) {
            // nextName is consumed inside the test, so both branches handle the value of that same
            // key, and the else branch skips that value whole.
            if ("productListingIdentifierList".equals(in.nextName())) {
                // No null check runs before this call, so a JSON null under this key is passed
                // straight to the list adapter.
                out.productListingIdentifierList = productListingIdentifierListAdapter.read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ProductListingProvider value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written even when the list is null; what appears in that case is up to the
        // list adapter and the writer.
        out.name("productListingIdentifierList");
        productListingIdentifierListAdapter.write(out, value.productListingIdentifierList);
        out.endObject();
    }
}
