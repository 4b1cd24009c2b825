/*
 * Converts a ProductIdsResponse to and from a JSON object by streaming its fields instead of using
 * reflection. read walks the object's keys and assigns each known one, skipping the rest. It then
 * rejects a result without productIds. write emits all four keys in a fixed order and rejects the
 * same gap. The productIds list goes through one list adapter, built in the constructor and shared
 * by both directions.
 */
package com.flipkart.rome.datatypes.response.wishlist.v3;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import wishlist.ProductIdsResponse;

import java.io.IOException;
import java.util.List;

public final class ProductIdsResponseAdapter extends TypeAdapter<ProductIdsResponse> {
    /**
     * Public token for the response type; nothing in this class reads it.
     */
    public static final TypeToken<ProductIdsResponse> typeToken = TypeToken.get(ProductIdsResponse.class);
    private final TypeAdapter<List<String>> productIdsAdapter;

    public ProductIdsResponseAdapter(final Gson context) {
        // The list adapter is built directly from Gson's string adapter and an ArrayList factory,
        // so the Gson context passed in is not consulted for it.
        productIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductIdsResponse read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        /**
         * Expect an object
         */
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Any other token, such as an array or a bare string, is consumed whole so the reader
            // stays aligned, and the result is null rather than an error.
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final ProductIdsResponse object = new ProductIdsResponse();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {
                case "errorMessage": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.errorMessage = result;
                    break;
                }
                case "isSuccess": {
                    // The field's current value is passed in along with the reader: the
                    // constructor's value, or the one from an earlier duplicate key.
                    final boolean result = CommonAdapters.BooleanAdapter.read(reader, object.isSuccess);
                    object.isSuccess = result;
                    break;
                }
                case "productIds": {
                    final List<String> result = productIdsAdapter.read(reader);
                    object.productIds = result;
                    break;
                }
                case "totalElements": {
                    final int result = CommonAdapters.IntAdapter.read(reader, object.totalElements);
                    object.totalElements = result;
                    break;
                }
                default: {
                    // Type doesn't have this field, skip silently.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // This check runs only after the whole object is consumed, so an absent key, or a list
        // adapter that yields null, fails the read even when the other fields parsed.
        if (object.productIds == null) {
            throw new IOException("productIds cannot be null");
        }
        return object;
    }

    @Override
    public void write(final JsonWriter writer, final ProductIdsResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("errorMessage");
        if (value.errorMessage != null) {
            TypeAdapters.STRING.write(writer, value.errorMessage);
        } else {
            writer.nullValue();
        }
        writer.name("isSuccess");
        writer.value(value.isSuccess);
        writer.name("productIds");
        final List<String> productIds = value.productIds;
        if (productIds == null) {
            // By this point errorMessage and isSuccess are already written, so the exception
            // leaves the writer inside an open object.
            throw new IOException("productIds cannot be null");
        } else {
            productIdsAdapter.write(writer, productIds);
        }
        writer.name("totalElements");
        writer.value(value.totalElements);
        writer.endObject();
    }
}
