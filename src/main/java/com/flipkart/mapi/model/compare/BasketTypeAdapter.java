/*
 * Converts a comparison basket to and from a JSON object holding an id, a product list and a
 * product count. Each product goes through the adapter Gson supplies for product listing data,
 * wrapped in a list adapter that builds ArrayList instances. Reading accepts keys in any order and
 * skips unknown ones. Writing emits basketId, productCount and products in that order, with null
 * for an absent id or list.
 */
package com.flipkart.mapi.model.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingDataTypeAdapter;

import comparison.Basket;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Gson mapper for an instance of {@link Basket} and its JSON form.
 */
public final class BasketTypeAdapter extends TypeAdapter<Basket> {
    private final TypeAdapter<List<ProductListingData>> productsAdapter;
    private final TypeAdapter<ProductListingData> productAdapter;

    static {
        TypeToken.get(Basket.class);
    }

    public BasketTypeAdapter(Gson context) {
        // The element adapter is fetched from Gson first because the list adapter built next wraps
        // it.
        productAdapter = context.getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN);
        productsAdapter = new CommonAdapters.ListAdapter<>(productAdapter,
                new CommonAdapters.ArrayListFactory<ProductListingData>());
    }

    @Override
    public Basket read(JsonReader in) throws IOException {
        // + Check for null
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // + Check object
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Basket rv = new Basket();
        while (in.hasNext()) {
            String s = in.nextName();
            switch (s) {
                case "basketId":
                    rv.basketId = TypeAdapters.STRING.read(in);
                    break;
                case "products":
                    rv.products = productsAdapter.read(in);
                    break;
                case "productCount":
                    // The count is parsed by a shared number helper that is also handed the count
                    // held so far.
                    rv.productCount = CommonAdapters.NumberAdapter2.readNumber(in,
                        rv.productCount);
                    break;
                // Unknown keys are skipped together with their whole value, nested arrays
                // included.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return rv;
    }

    @Override
    public void write(JsonWriter writer, Basket basket) throws IOException {
        if (basket == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // Write the basket ID
        writer.name("basketId");
        String basketId = basket.basketId;
        if (basketId != null) {
            TypeAdapters.STRING.write(writer, basketId);
        } else {
            writer.nullValue();
        }

        // Write the product count
        writer.name("productCount");
        writer.value(basket.productCount);

        // Write the products
        writer.name("products");
        List<ProductListingData> products = basket.products;
        if (products != null) {
            productsAdapter.write(writer, products);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
