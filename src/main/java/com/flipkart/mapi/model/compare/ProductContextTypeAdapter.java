/*
 * Converts a product context to and from a JSON object with a required productId and an optional
 * listingId, both strings. Reading skips unknown keys and rejects an object without productId
 * after consuming it. Writing throws for a missing productId and writes null for a missing
 * listingId.
 */
package com.flipkart.mapi.model.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import comparison.ProductContext;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Gson mapper for an instance of {@link ProductContext} and its JSON form.
 */
public final class ProductContextTypeAdapter extends TypeAdapter<ProductContext> {
    public static final TypeToken<ProductContext> PRODUCT_CONTEXT_TYPE = TypeToken.get(ProductContext.class);

    /**
     * Needs nothing from Gson, since both fields use the built-in string adapter.
     */
    public ProductContextTypeAdapter(Gson context) {
    }

    @Override
    public ProductContext read(JsonReader in) throws IOException {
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
        ProductContext rv = new ProductContext();
        while (in.hasNext()) {
            String s = in.nextName();
            switch (s) {
                case "productId":
                    rv.productId = TypeAdapters.STRING.read(in);
                    break;
                case "listingId":
                    rv.listingId = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check follows the closing brace, so {"listingId":"l"} is read to its end and then
        // rejected, while {"productId":"p"} passes with listingId not set by this method.
        if (rv.productId == null) {
            throw new IOException("productId cannot be null");
        }
        return rv;
    }

    @Override
    public void write(JsonWriter writer, ProductContext productContext) throws IOException {
        if (productContext == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("productId");
        String productId = productContext.productId;
        if (productId == null) {
            throw new IOException("productId cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, productId);
        }

        // listingId is always written, as null when absent, so output from this method always
        // carries both keys.
        writer.name("listingId");
        String listingId = productContext.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
