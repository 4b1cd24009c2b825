/*
 * Converts ProductContentData to and from a JSON object with required "type" and "data" keys and
 * optional "componentLinks" and "style" keys. The constructor takes element adapters from the Gson
 * context and wraps the ones for data and links in ArrayList-backed list adapters. Write emits
 * keys in a fixed order, with null for absent optional parts. Read accepts keys in any order,
 * skips unknown ones and checks the two required fields after the object is closed. Its public
 * type token lets other adapters look up the ProductContentData adapter, as
 * ProductTitledGroupAdapter does for its title.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductContentData;
import app.product.model.ProductGenericValue;
import app.product.model.ProductIdentifier;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import content.ContentItem;

import com.flipkart.rome.datatypes.response.common.leaf.value.lockin.LockinRangeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductGroupAdapter extends TypeAdapter<ProductContentData> {
    /**
     * Built once at class load and shared; getAdapter with it returns whatever adapter the Gson
     * context has for ProductContentData.
     */
    public static final TypeToken<ProductContentData> typeToken = TypeToken.get(ProductContentData.class);
    private final TypeAdapter<ProductGenericValue> dataAdapter;
    /**
     * Element adapter wrapped for the "data" array; the model keeps the array in the field items.
     */
    private final TypeAdapter<List<ProductGenericValue>> dataListAdapter;
    private final TypeAdapter<ContentItem> linkAdapter;
    /**
     * Handles the "componentLinks" array, which is stored in the model field sections.
     */
    private final TypeAdapter<List<ContentItem>> linkListAdapter;
    private final TypeAdapter<ProductIdentifier> styleAdapter;


    public ProductGroupAdapter(Gson gsonContext) {
        this.dataAdapter = gsonContext.getAdapter(TypeToken.get(ProductGenericValue.class));
        this.dataListAdapter = new ListAdapter<>(dataAdapter, new ArrayListFactory<>());
        this.linkAdapter = gsonContext.getAdapter(ContentItem.class);
        this.linkListAdapter = new ListAdapter<>(linkAdapter, new ArrayListFactory<>());
        this.styleAdapter = gsonContext.getAdapter(ProductIdentifier.class);
    }

    @Override
    public void write(JsonWriter out, ProductContentData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("data");
        final List<ProductGenericValue> items = value.items;
        // A null list throws, while an empty list passes and is handed to the list adapter.
        if (items == null) {
            throw new IOException("data cannot be null");
        }
        this.dataListAdapter.write(out, items);
        out.name("componentLinks");
        final List<ContentItem> sections = value.sections;
        if (sections != null) {
            this.linkListAdapter.write(out, sections);
        } else {
            out.nullValue();
        }
        out.name("style");
        final ProductIdentifier identifier = value.identifier;
        if (identifier != null) {
            this.styleAdapter.write(out, identifier);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductContentData read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // Tokens other than null and an object start are skipped and produce null, not an
        // exception.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductContentData componentHolder = new ProductContentData();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "type":
                    componentHolder.type = TypeAdapters.STRING.read(in);
                    break;
                case "data":
                    componentHolder.items = this.dataListAdapter.read(in);
                    break;
                case "componentLinks":
                    componentHolder.sections = this.linkListAdapter.read(in);
                    break;
                case "style":
                    componentHolder.identifier = this.styleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (componentHolder.type == null) {
            throw new IOException("type cannot be null");
        }
        // An input of {"type":"t"} with no "data" key leaves items as the new object holds it, so
        // unless the model fills it in, this check rejects the object.
        if (componentHolder.items == null) {
            throw new IOException("data cannot be null");
        }
        return componentHolder;
    }
}
