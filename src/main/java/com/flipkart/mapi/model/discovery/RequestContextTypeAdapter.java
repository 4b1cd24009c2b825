/*
 * Streams ProductListingRequestContext as a JSON object with one "products" array. The constructor
 * wraps the ProductListing adapter from the Gson context in a list adapter that produces
 * ArrayLists. Both read and write pass the array through that one list adapter.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RequestContextTypeAdapter extends TypeAdapter<ProductListingRequestContext> {
    /**
     * Lets callers look up the request-context adapter by type in a Gson context.
     */
    public static final TypeToken<ProductListingRequestContext> typeToken = TypeToken.get(ProductListingRequestContext.class);


    private final TypeAdapter<ProductListing> productListingAdapter;
    private final TypeAdapter<List<ProductListing>> productListingListAdapter;

    public RequestContextTypeAdapter(Gson gsonContext) {
        // The list adapter on the next line wraps this element adapter, so this field must be
        // assigned first.
        productListingAdapter = gsonContext.getAdapter(ProductListingTypeAdapter.typeToken);
        productListingListAdapter = new CommonAdapters.ListAdapter<>(productListingAdapter, new CommonAdapters.ArrayListFactory<>());    }

    /**
     * Starts from the no-arg constructor, so products stays null when the key is absent. Input
     * that is not an object is consumed and returns null, and unknown keys are skipped.
     */
    @Override
    public ProductListingRequestContext read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        ProductListingRequestContext target;
        if (JsonToken.BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        target = new ProductListingRequestContext();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "products": {
                    target.products = productListingListAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }        reader.endObject();

        return target;
    }

    /**
     * A null products list is written as "products": null. A list built by the identifier
     * constructor is written as one object per identifier, in order.
     */
    @Override
    public void write(JsonWriter writer, ProductListingRequestContext value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("products");
        List<ProductListing> products = value.products;
        if (products != null) {
            productListingListAdapter.write(writer, products);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}
