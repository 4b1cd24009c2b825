/*
 * Converts ProductPairData to and from a JSON object. The "displayState" string maps to key, and
 * the "text" and "subText" objects map to first and second. Both nested objects use one
 * ProductRangeData adapter that the constructor fetches from the Gson context, and read and write
 * share it. Reading accepts keys in any order and checks required fields only after the whole
 * object is consumed, while writing emits text, subText, displayState in that fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductPairData;
import app.product.model.ProductRangeData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DisplayTextTypeAdapter extends TypeAdapter<ProductPairData> {
    public static final TypeToken<ProductPairData> typeToken = TypeToken.get(ProductPairData.class);
    /**
     * Serves both first and second; it is resolved once per adapter instance and reused on every
     * call.
     */
    private final TypeAdapter<ProductRangeData> textAdapter;

    public DisplayTextTypeAdapter(Gson context) {
        this.textAdapter = context.getAdapter(TimerTextTypeAdapter.typeToken);
    }

    @Override
    public ProductPairData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductPairData productPairData = new ProductPairData();
        while (in.hasNext()) {
            String name = in.nextName();
            // A repeated key overwrites the earlier value, and unknown keys are skipped. For
            // example, {"displayState":"A","extra":1,"text":{...}} reads exactly as if "extra"
            // were absent.
            switch (name) {
                case "displayState":
                    productPairData.key = TypeAdapters.STRING.read(in);
                    break;
                case "text":
                    productPairData.first = this.textAdapter.read(in);
                    break;
                case "subText":
                    productPairData.second = this.textAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // These checks run after endObject, so a missing "text" or "displayState" fails even when
        // every present key parsed; only "subText" may stay null.
        if (productPairData.first == null) throw new IOException("text cannot be null");
        if (productPairData.key == null) throw new IOException("displayState cannot be null");
        return productPairData;
    }

    @Override
    public void write(JsonWriter out, ProductPairData productPairData) throws IOException {
        if (productPairData == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text");
        if (productPairData.first == null) throw new IOException("text cannot be null");
        this.textAdapter.write(out, productPairData.first);
        out.name("subText");
        if (productPairData.second != null) {
            this.textAdapter.write(out, productPairData.second);
        } else {
            out.nullValue();
        }
        out.name("displayState");
        if (productPairData.key == null) throw new IOException("displayState cannot be null");
        TypeAdapters.STRING.write(out, productPairData.key);
        out.endObject();
    }
}
