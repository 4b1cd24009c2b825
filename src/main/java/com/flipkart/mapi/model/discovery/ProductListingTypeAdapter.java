/*
 * Streams ProductListing as a JSON object with two string keys, "productId" and "listingId", read
 * and written with Gson's built-in STRING adapter. The constructor ignores its Gson argument, so
 * this adapter holds no other adapters and no state.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductListingTypeAdapter extends TypeAdapter<ProductListing> {
    /**
     * RequestContextTypeAdapter uses this token to get the ProductListing adapter from its Gson
     * context.
     */
    public static final TypeToken<ProductListing> typeToken = TypeToken.get(ProductListing.class);


    public ProductListingTypeAdapter(Gson gsonContext) {
    }

    /**
     * JSON null, or any value that is not an object, is consumed and gives null. Otherwise each
     * known key sets its field, with the last duplicate winning, and other keys are skipped. For
     * example, {"productId":"p","x":1} gives productId "p" and a null listingId.
     */
    @Override
    public ProductListing read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        ProductListing target;
        if (JsonToken.BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        target = new ProductListing();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "productId": {
                    target.productId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "listingId": {
                    target.listingId = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }        reader.endObject();

        return target;
    }

    /**
     * Always emits both keys and writes a null id as JSON null, so every listing has the same
     * two-key shape unless the writer has serializeNulls turned off.
     */
    @Override
    public void write(JsonWriter writer, ProductListing value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("productId");
        String productId = value.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(writer, productId);
        } else {
            writer.nullValue();
        }

        writer.name("listingId");
        String listingId = value.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}
