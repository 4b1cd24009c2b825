/*
 * Converts a product title between a JSON object and its Java object for Gson. Its single required
 * key, title, holds a nested value that is read and written by the adapter Gson supplies for
 * ProductGroupAdapter.typeToken. Both directions treat a missing title as an error.
 */
package com.flipkart.rome.datatypes.response.transact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.ProductTitle;

import app.product.model.ProductContentData;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductTitleAdapter extends TypeAdapter<ProductTitle> {

    /**
     * Lets other adapters ask Gson for the ProductTitle adapter; TagItemsAdapter uses it that way.
     */
    public static final TypeToken<ProductTitle> typeToken = TypeToken.get(ProductTitle.class);

    /**
     * Looked up once from the Gson passed to the constructor and reused for every read and write;
     * its value type is ProductContentData.
     */
    private final TypeAdapter<ProductContentData> titleAdapter;

    public ProductTitleAdapter(Gson gsonContext) {
        this.titleAdapter = gsonContext.getAdapter(ProductGroupAdapter.typeToken);
    }

    @Override
    public ProductTitle read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // A JSON null or any non-object value gives a null result without checking the required
        // field.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductTitle request = new ProductTitle();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "title":
                    request.title = titleAdapter.read(in);
                    break;
                default:
                    // Other keys are skipped, so an object containing only unknown keys fails the
                    // title check below.
                    in.skipValue();
            }
        }

        in.endObject();
        // A null title is rejected after the object is fully consumed, whether the key was absent
        // or the nested adapter returned null.
        if (request.title == null) {
            throw new IOException("title cannot be null");
        }
        return request;
    }

    @Override
    public void write(JsonWriter out, ProductTitle value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        ProductContentData titleValue = value.title;
        // The check runs after the key name has been written, so on failure out already holds the
        // open object and the title name.
        if (titleValue == null) {
            throw new IOException("title cannot be null");
        }
        this.titleAdapter.write(out, titleValue);
        out.endObject();
    }
}
