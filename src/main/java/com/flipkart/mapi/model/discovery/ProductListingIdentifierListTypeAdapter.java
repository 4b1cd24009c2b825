/*
 * Streams ProductListingIdentifierList as a JSON object whose single known key holds an array of
 * identifiers. The constructor builds a list adapter, producing ArrayLists, around the identifier
 * adapter it gets from the context. read and write both pass the array through that list adapter.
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

public final class ProductListingIdentifierListTypeAdapter extends TypeAdapter<ProductListingIdentifierList> {

    private final TypeAdapter<ProductListingIdentifier> productListingIdentifierAdapter;
    private final TypeAdapter<ArrayList<ProductListingIdentifier>> productListingIdentifierListAdapter;

    static {
        // The type token is created but not kept.
        TypeToken.get(ProductListingIdentifierList.class);
    }
    /**
     * Each element goes through whatever adapter the context returns for
     * ProductListingIdentifierAdapter's token. The list adapter is built around it, so it must be
     * fetched first.
     */
    public ProductListingIdentifierListTypeAdapter(Gson gsonContext) {
        productListingIdentifierAdapter = gsonContext.getAdapter(ProductListingIdentifierAdapter.typeToken);
        productListingIdentifierListAdapter = new CommonAdapters.ListAdapter<>(productListingIdentifierAdapter, new CommonAdapters.ArrayListFactory<>());    }

    /**
     * JSON null, or any value that is not an object, is consumed and returns null; a bare array,
     * for example, is skipped and yields null. Unknown keys are skipped.
     */
    @Override
    public ProductListingIdentifierList read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        ProductListingIdentifierList target;
        if (JsonToken.BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        // The new object already holds an empty list. When the key is absent the result keeps that
        // empty list; when it is present, the field is replaced with whatever the list adapter
        // returns.
        target = new ProductListingIdentifierList();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "productListingIdentifierList": {
                    target.productListingIdentifierList = productListingIdentifierListAdapter.read(reader);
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
     * A null list field is written as JSON null under the key. An empty list is written through
     * the list adapter.
     */
    @Override
    public void write(JsonWriter writer, ProductListingIdentifierList value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("productListingIdentifierList");
        ArrayList<ProductListingIdentifier> productListingIdentifierList = value.productListingIdentifierList;
        if (productListingIdentifierList != null) {
            productListingIdentifierListAdapter.write(writer, productListingIdentifierList);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}
