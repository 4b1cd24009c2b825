/*
 * Converts ProductsData to and from JSON. products is a JSON object whose string keys map to
 * ProductListingData values, handled by a MapAdapter built over the listing adapter from the Gson
 * context. jsonData is carried as a raw JsonObject. read skips unknown names and requires nothing.
 * write always emits both names, with null for absent ones. Null or non-object input reads as
 * null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * GSON TypeAdapter for ProductsData.
 */
public final class ProductsDataTypeAdapter extends TypeAdapter<ProductsData> {

    static {
        TypeToken.get(ProductsData.class);
    }

    private final TypeAdapter<ProductListingData> productListingDataAdapter;
    private final TypeAdapter<Map<String, ProductListingData>> productsMapAdapter;


    public ProductsDataTypeAdapter(Gson context) {
        productListingDataAdapter = context.getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN);
        // Keys go through TypeAdapters.STRING and values through productListingDataAdapter, and
        // each map instance comes from MapConstructor.
        productsMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productListingDataAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ProductsData read(JsonReader in) throws IOException {
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        ProductsData instance = new ProductsData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "products":
                    instance.products = productsMapAdapter.read(in);
                    break;
                case "jsonData":
                    // JSON_OBJECT keeps this subtree as a JsonObject instead of mapping it to
                    // model types.
                    instance.jsonData = CommonAdapters.JSON_OBJECT.read(in);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        // No required-field check follows, so {} reads as a ProductsData with both fields null.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductsData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("products");
        Map<String, ProductListingData> productsInstance = instance.products;
        if (productsInstance != null) {
            productsMapAdapter.write(out, productsInstance);
        } else out.nullValue();

        out.name("jsonData");
        JsonObject jsonDataInstance = instance.jsonData;
        if (jsonDataInstance != null) {
            CommonAdapters.JSON_OBJECT.write(out, jsonDataInstance);
        } else out.nullValue();

        out.endObject();
    }
}
