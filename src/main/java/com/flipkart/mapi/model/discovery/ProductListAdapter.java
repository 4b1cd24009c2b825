/*
 * Streams ProductList to and from JSON, mapping the key "productList" to productIds and
 * "numberOfProduct" to the count. read consumes one object and returns null for JSON null or for
 * any other token, which it skips. write emits numberOfProduct and then productList.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.IntegerAdapter2;

import java.io.IOException;
import java.util.ArrayList;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class ProductListAdapter extends TypeAdapter<ProductList> {
    public static final TypeToken<ProductList> TYPE_TOKEN = TypeToken.get(ProductList.class);
    /**
     * Built directly over Gson's STRING adapter rather than looked up, so the constructor never
     * queries the Gson instance.
     */
    private final TypeAdapter<ArrayList<String>> stringListAdapter;

    public ProductListAdapter(Gson gson) {
        this.stringListAdapter = new CollectionAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
    }

    @Override
    public ProductList read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
            ProductList instance = new ProductList();
            // Missing keys keep the defaults: count 0 and the empty list from the field
            // initializer. A repeated key keeps the last value, and other keys are skipped.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "numberOfProduct": {
                        instance.numberOfProduct = IntegerAdapter2.read(reader, instance.numberOfProduct);
                        break;
                    }
                    case "productList": {
                        // Replaces the initializer's list outright with whatever the list adapter
                        // returns for this value.
                        instance.productIds = stringListAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            return instance;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, ProductList value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // write "numberOfProduct" object
        writer.name("numberOfProduct");
        writer.value(value.numberOfProduct);
        // write "productList" object
        writer.name("productList");
        ArrayList<String> productIds = value.productIds;
        if (null != productIds) {
            stringListAdapter.write(writer, productIds);
        } else {
            // A null list, possible through setProductIds(null), is written as JSON null rather
            // than as an empty array.
            writer.nullValue();
        }
        writer.endObject();
    }
}
