/*
 * Converts a ProductTagList to and from a JSON object with a required "type" string and an
 * optional "callOuts" string array. It streams field by field through Gson's JsonWriter and
 * JsonReader. Writing emits both keys in a fixed order. Reading accepts them in any order and
 * checks the required field only after the whole object is consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductTagList;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class CallOutsAdapter extends TypeAdapter<ProductTagList> {
    /**
     * Built once per adapter from Gson's string adapter and reused by both write and read, so both
     * sides share one list format.
     */
    private final TypeAdapter<List<String>> callOutsAdapter = new ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

    // Resolves the model's type token on class load; the result is not kept.
    static {
        TypeToken.get(ProductTagList.class);
    }

    public CallOutsAdapter(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter out, ProductTagList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        // A null type throws after beginObject and the "type" name have already gone to the
        // writer, so the output is left partial.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("callOuts");
        final List<String> tags = value.tags;
        if (tags != null) {
            this.callOutsAdapter.write(out, tags);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductTagList read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // Any other token, such as a string or an array, is skipped whole and read as null rather
        // than failing.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductTagList callOutList = new ProductTagList();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "type":
                    callOutList.type = TypeAdapters.STRING.read(in);
                    break;
                case "callOuts":
                    callOutList.tags = this.callOutsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (callOutList.type == null) {
            throw new IOException("type cannot be null");
        }
        return callOutList;
    }
}
