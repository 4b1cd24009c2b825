/*
 * Gson adapter for ProductSwatchRequest, which carries a productId string and a list of
 * ProductSwatchContext entries. The constructor takes the element adapter from the Gson context
 * and wraps it in a CommonAdapters.ListAdapter with an ArrayListFactory. Read and write then pass
 * the list to that wrapper and the string to Gson's built-in STRING adapter. Unknown keys are
 * skipped, JSON null or a non-object reads as null, and absent fields are written as JSON null.
 */
package com.flipkart.mapi.model.models;


import adapters.CommonAdapters;
import apimodels.ProductSwatchRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import swatch.ProductSwatchContext;

import java.io.IOException;
import java.util.List;

public final class ProductSwatchContextsAdapter extends TypeAdapter<ProductSwatchRequest> {
    /**
     * Adapter for a single ProductSwatchContext element, used only to build the list adapter
     * below.
     */
    private final TypeAdapter<ProductSwatchContext> productIdAdapter;
    private final TypeAdapter<List<ProductSwatchContext>> productSwatchContextsAdapter;

    static {
        TypeToken.get(ProductSwatchRequest.class);
    }

    public ProductSwatchContextsAdapter(Gson context) {
        this.productIdAdapter = context.getAdapter(TypeToken.get(ProductSwatchContext.class));
        this.productSwatchContextsAdapter = new CommonAdapters.ListAdapter<>(this.productIdAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductSwatchRequest read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is skipped whole and reported as null, so the reader is
        // left at the following token.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductSwatchRequest productSwatchRequest = new ProductSwatchRequest();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "productSwatchContexts":
                    productSwatchRequest.productSwatchContexts = this.productSwatchContextsAdapter.read(in);
                    break;
                // Keys are matched by name, so productId may come before or after the list in the
                // input.
                case "productId":
                    productSwatchRequest.productId = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return productSwatchRequest;
    }

    @Override
    public void write(JsonWriter out, ProductSwatchRequest productSwatchRequest) throws IOException {
        if (productSwatchRequest == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        String productId = productSwatchRequest.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(out, productId);
        } else {
            out.nullValue();
        }
        // A null list is written as JSON null, while an empty list is handed to the list adapter
        // like any other.
        out.name("productSwatchContexts");
        List<ProductSwatchContext> productSwatchContexts = productSwatchRequest.productSwatchContexts;
        if (productSwatchContexts != null) {
            this.productSwatchContextsAdapter.write(out, productSwatchContexts);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
