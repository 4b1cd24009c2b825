/*
 * Gson adapter that reads ProductAdsResponse as a fresh default instance and writes it as {}. The
 * read loop keeps the per-key shape, but its switch has no cases, so every key's value is skipped
 * and no field is ever set from the input.
 */
package com.flipkart.mapi.model.ads;

import ads.ProductAdsResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ProductAdsResponse, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ProductAdsResponseTypeAdapter extends TypeAdapter<ProductAdsResponse> {

    public static final TypeToken<ProductAdsResponse> TYPE_TOKEN = TypeToken.get(ProductAdsResponse.class);


    public ProductAdsResponseTypeAdapter(Gson gson) {
    }

    @Override
    public ProductAdsResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null is consumed and gives null; any other non-object token is skipped whole and
        // also gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductAdsResponse instance = new ProductAdsResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed here; every other value falls through the empty switch
            // below.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            // Reached for every non-null key, e.g. {"products":[{"id":1}]} skips the array and
            // returns a default ProductAdsResponse.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductAdsResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Whatever the instance holds, the output is an empty object {}.
        out.beginObject();
        out.endObject();
    }
}
