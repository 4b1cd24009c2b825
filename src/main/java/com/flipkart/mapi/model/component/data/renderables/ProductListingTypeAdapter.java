/*
 * Hand-written Gson adapter for ProductListing that treats the inherited type field as required in
 * both directions. read consumes a whole JSON object, taking type, productId and listingId in any
 * order and skipping other keys. Only after that does it throw an IOException if type was missing
 * or null. write emits type first and fails on a null type, then writes the two ids, with JSON
 * null for missing values.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductListingTypeAdapter extends TypeAdapter<ProductListing> {
    static {
        // The token is created but not kept.
        TypeToken.get(ProductListing.class);
    }

    public ProductListingTypeAdapter(Gson context) {
    }

    @Override
    public ProductListing read(JsonReader reader) throws IOException {
        // A JSON null or any non-object value gives null rather than an error, so the type check
        // below applies only to real objects.
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductListing result = new ProductListing();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "productId":
                    result.productId = TypeAdapters.STRING.read(reader);
                    break;
                case "listingId":
                    result.listingId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so on failure the reader has already moved past the
        // whole object; for example {"productId":"p1"} is consumed in full and then rejected.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductListing instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = instance.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            // By this point the opening brace and the "type" name have already been written to the
            // output.
            throw new IOException("type cannot be null");
        }
        writer.name("productId");
        String productId = instance.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(writer, productId);
        } else {
            writer.nullValue();
        }
        writer.name("listingId");
        String listingId = instance.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
