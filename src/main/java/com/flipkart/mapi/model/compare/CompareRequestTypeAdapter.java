/*
 * Converts a compare request to and from a JSON object with three required keys: productContexts,
 * basketId and maxCount. Each product context goes through the adapter Gson supplies for that
 * type, wrapped in a list adapter. Reading consumes the whole object before checking the required
 * fields. Writing checks each field just before its value, so both directions fail with an
 * IOException naming the first missing field.
 */
package com.flipkart.mapi.model.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import comparison.CompareRequest;
import comparison.ProductContext;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Gson mapper for an instance of {@link CompareRequest} and its JSON form.
 */
public final class CompareRequestTypeAdapter extends TypeAdapter<CompareRequest> {
    private final TypeAdapter<List<ProductContext>> productContextsAdapter;
    private final TypeAdapter<ProductContext> productContextAdapter;

    static {
        TypeToken.get(CompareRequest.class);
    }

    public CompareRequestTypeAdapter(Gson context) {
        // Fetched through Gson, so whatever adapter is registered for product contexts, including
        // the one this package's factory returns, handles each list element.
        productContextAdapter = context.getAdapter(ProductContextTypeAdapter.PRODUCT_CONTEXT_TYPE);
        productContextsAdapter = new CommonAdapters.ListAdapter<>(productContextAdapter,
                new CommonAdapters.ArrayListFactory<ProductContext>());
    }

    @Override
    public CompareRequest read(JsonReader in) throws IOException {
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
        CompareRequest rv = new CompareRequest();
        while (in.hasNext()) {
            String s = in.nextName();
            switch (s) {
                case "productContexts":
                    rv.productContexts = productContextsAdapter.read(in);
                    break;
                case "basketId":
                    rv.basketId = TypeAdapters.STRING.read(in);
                    break;
                case "maxCount":
                    rv.maxCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        // Validation runs only after the closing brace, so the reader is never left inside the
        // object when a required field is missing. For input {"basketId":"b"}, the first check
        // fails with "productContexts cannot be null" even though maxCount is missing too.
        in.endObject();
        if (rv.productContexts == null) {
            throw new IOException("productContexts cannot be null");
        }
        // An explicit JSON null for basketId is read by Gson's string adapter as null and fails
        // here the same way an absent key does.
        if (rv.basketId == null) {
            throw new IOException("basketId cannot be null");
        }
        if (rv.maxCount == null) {
            throw new IOException("maxCount cannot be null");
        }
        return rv;
    }

    @Override
    public void write(JsonWriter writer, CompareRequest compareRequest) throws IOException {
        if (compareRequest == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("productContexts");
        List<ProductContext> productContexts = compareRequest.productContexts;
        if (productContexts == null) {
            throw new IOException("productContexts cannot be null");
        } else {
            productContextsAdapter.write(writer, productContexts);
        }

        writer.name("basketId");
        String basketId = compareRequest.basketId;
        if (basketId == null) {
            throw new IOException("basketId cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, basketId);
        }

        writer.name("maxCount");
        Integer maxCount = compareRequest.maxCount;
        if (maxCount == null) {
            throw new IOException("maxCount cannot be null");
        } else {
            CommonAdapters.IntegerAdapter.write(writer, maxCount);
        }
        writer.endObject();
    }
}
