/*
 * Converts ProductGenericDataValue to and from a JSON object holding a required "type" string and
 * a required "value". The value is handled by the adapter the Gson context supplies for
 * TextTypeAdapter.typeToken. Writing emits type, then value. Reading accepts either order, skips
 * other keys, and after closing the object rejects it if either field is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductGenericDataValue;
import app.ui.CalloutData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductValueAdapter extends TypeAdapter<ProductGenericDataValue> {
    /**
     * Typed for CalloutData; it is the only path for the "value" key in both directions.
     */
    private final TypeAdapter<CalloutData> valueAdapter;

    // Resolves the model's type token on class load; the result is not kept.
    static {
        TypeToken.get(ProductGenericDataValue.class);
    }

    public ProductValueAdapter(Gson gsonContext) {
        this.valueAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, ProductGenericDataValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("value");
        // The model field is declared as Object, so it reaches valueAdapter untyped; its run-time
        // type must be one that adapter can write.
        final Object calloutValue = value.value;
        if (calloutValue == null) {
            throw new IOException("value cannot be null");
        }
        ((TypeAdapter) this.valueAdapter).write(out, calloutValue);
        out.endObject();
    }

    @Override
    public ProductGenericDataValue read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // Other tokens, such as arrays or strings, are skipped and give null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductGenericDataValue header = new ProductGenericDataValue();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "type":
                    header.type = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    // Whatever valueAdapter returns is stored, and a null result counts the same
                    // as an absent key at the check below.
                    header.value = this.valueAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (header.type == null) {
            throw new IOException("type cannot be null");
        }
        if (header.value == null) {
            throw new IOException("value cannot be null");
        }
        return header;
    }
}
