/*
 * Serializes ProductListWidget as {type, data}, where data is the items list of
 * ValueWrapper<ProductAttributeItem>. The constructor asks Gson for the element adapter with a
 * parameterized token and wraps it in a GsonAdapters.CollectionAdapter with a ListFactory. As a
 * result, write and read both send every list element through that single element adapter. The
 * required fields are checked before each value is written and again after the whole object has
 * been read.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.product.model.ProductListWidget;
import app.product.model.ProductAttributeItem;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Maps ProductListWidget. Both type and data are required. An empty data list passes the null check;
 * only a null list fails.
 */
public final class DataWrapperTypeAdapter extends TypeAdapter<ProductListWidget> {

    /**
     * Element adapter resolved with the full generic type and reused for every entry in the list.
     */
    private final TypeAdapter<ValueWrapper<ProductAttributeItem>> itemAdapter;
    /**
     * List adapter over itemAdapter; on read, the list is created through ListFactory.
     */
    private final TypeAdapter<List<ValueWrapper<ProductAttributeItem>>> itemListAdapter;

    public static final TypeToken<ProductListWidget> dataWrapperType = TypeToken.get(ProductListWidget.class);

    @SuppressWarnings("unchecked")
    public DataWrapperTypeAdapter(Gson gson) {
        // getParameterized returns TypeToken<?>, hence the unchecked cast. The token keeps
        // ProductAttributeItem as the type argument, so gson resolves an adapter for
        // ValueWrapper<ProductAttributeItem> rather than raw ValueWrapper.
        this.itemAdapter = (TypeAdapter<ValueWrapper<ProductAttributeItem>>) gson.getAdapter(
                TypeToken.getParameterized(ValueWrapper.class, ProductAttributeItem.class));
        // This must follow the itemAdapter assignment, since it captures that adapter.
        this.itemListAdapter = new GsonAdapters.CollectionAdapter<>(this.itemAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ProductListWidget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("data");
        if (value.items == null) {
            throw new IOException("data cannot be null");
        }
        this.itemListAdapter.write(out, value.items);
        out.endObject();
    }

    @Override
    public ProductListWidget read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductListWidget result = new ProductListWidget();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "data": {
                    // A repeated data key replaces the earlier list rather than appending to it.
                    result.items = this.itemListAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        // For example, {"type":"grid"} reads cleanly up to endObject and then throws here.
        if (result.items == null) {
            throw new IOException("data cannot be null");
        }
        return result;
    }
}
