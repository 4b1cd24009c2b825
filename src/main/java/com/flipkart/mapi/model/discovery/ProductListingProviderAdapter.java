package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes ProductListingProvider as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ProductListingProviderAdapter extends TypeAdapter<ProductListingProvider> {

    public static final TypeToken<ProductListingProvider> TYPE_TOKEN = TypeToken.get(ProductListingProvider.class);

    public ProductListingProviderAdapter(Gson context) {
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
            in.nextName();
            in.skipValue();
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
        out.endObject();
    }
}
