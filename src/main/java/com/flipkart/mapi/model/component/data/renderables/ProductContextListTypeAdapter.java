/*
 * Converts ProductContextList to and from JSON as an object with a single productContexts key. The
 * constructor gets the element adapter from Gson using ProductTrackingDataTypeAdapter's token and
 * wraps it in a list adapter. Read and write then use that list adapter for the whole list. Read
 * skips any other key and requires no key to be present.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import java.io.IOException;
import java.util.List;

public final class ProductContextListTypeAdapter extends TypeAdapter<ProductContextList> {

    // Resolves the type token when the class is loaded; the result is not kept.
    static {
        TypeToken.get(ProductContextList.class);
    }

    private final TypeAdapter<ProductTrackingData> productContextAdapter;
    private final TypeAdapter<List<ProductTrackingData>> productContextListAdapter;

    public ProductContextListTypeAdapter(Gson gson) {
        this.productContextAdapter = gson.getAdapter(ProductTrackingDataTypeAdapter.typeToken);
        // The element adapter is kept so the list adapter can call it for each entry.
        this.productContextListAdapter = new CollectionAdapter<>(this.productContextAdapter, new ListFactory<ProductTrackingData>());
    }

    @Override
    public ProductContextList read(JsonReader reader) throws IOException {
        // Null gives null, and a non-object value such as a bare array is skipped whole and also
        // gives null rather than a list.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductContextList result = new ProductContextList();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "productContexts":
                    // A second productContexts key replaces the list read for the first one.
                    result.productContexts = this.productContextListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductContextList value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productContexts");
        // The key is always written, with JSON null standing in for a missing list.
        if (value.productContexts!=null) {
            this.productContextListAdapter.write(writer, value.productContexts);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
