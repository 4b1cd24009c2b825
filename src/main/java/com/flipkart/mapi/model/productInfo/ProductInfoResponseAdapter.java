/*
 * Converts a ProductInfoResponse to and from a JSON object with a "requestId" string and a
 * "productInfo" object whose members pair string keys with ProductInfo values. The constructor
 * gets the ProductInfo adapter from Gson and wraps it, with Gson's STRING adapter for keys, in a
 * MapAdapter. read and write reuse that MapAdapter for the map. read skips other keys, and write
 * always emits both keys.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.ProductInfo;
import app.model.catalog.ProductInfoResponse;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class ProductInfoResponseAdapter extends TypeAdapter<ProductInfoResponse> {

    /**
     * Value adapter for map entries, looked up once from Gson in the constructor.
     */
    private final TypeAdapter<ProductInfo> productInfoAdapter;
    /**
     * Map adapter built from productInfoAdapter and shared by read and write.
     */
    private final TypeAdapter<Map<String, ProductInfo>> productInfoMapAdapter;

    static {
        TypeToken.get(ProductInfoResponse.class);
    }

    public ProductInfoResponseAdapter(Gson gson) {
        // Resolved from Gson by token, so each ProductInfo value follows whatever adapter that
        // Gson instance provides for it.
        productInfoAdapter = gson.getAdapter(ProductInfoTypeAdapter2.typeToken);
        // Combines STRING for map keys, productInfoAdapter for map values and a MapConstructor to
        // build the map.
        productInfoMapAdapter = new MapAdapter<>(TypeAdapters.STRING, productInfoAdapter, new MapConstructor<String, ProductInfo>());
    }

    @Override
    public ProductInfoResponse read(JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object value is skipped whole and also yields
        // null.
        final JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ProductInfoResponse ret = new ProductInfoResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "requestId":
                    ret.requestId = TypeAdapters.STRING.read(reader);
                    break;

                case "productInfo":
                    // The whole productInfo object is decoded in one call. A repeated key replaces
                    // the earlier map instead of merging into it.
                    ret.productInfo = productInfoMapAdapter.read(reader);
                    break;

                default:
                    // Unknown keys are skipped with their full value.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return ret;
    }

    @Override
    public void write(JsonWriter writer, ProductInfoResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (value.requestId != null) {
            writer.name("requestId");
            TypeAdapters.STRING.write(writer, value.requestId);
        } else {
            writer.name("requestId");
            writer.nullValue();
        }

        // A null map is written as the key with a JSON null rather than an empty object.
        if (value.productInfo != null) {
            writer.name("productInfo");
            productInfoMapAdapter.write(writer, value.productInfo);
        } else {
            writer.name("productInfo");
            writer.nullValue();
        }
        writer.endObject();
    }
}
