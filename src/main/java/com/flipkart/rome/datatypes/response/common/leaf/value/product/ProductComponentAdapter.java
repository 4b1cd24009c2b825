/*
 * Converts ProductAttributeItem to and from a JSON object with required "type" and "data" parts
 * and an optional "style" part. The "data" and "style" parts are delegated to adapters fetched
 * from the Gson context. The model field attribute is carried under the key "data", and identifier
 * under "style". Write emits the keys in a fixed order. Read accepts them in any order and, once
 * the object is closed, throws if type or data is still null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductAttributeItem;
import app.product.model.ProductGenericValue;
import app.product.model.ProductIdentifier;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductComponentAdapter extends TypeAdapter<ProductAttributeItem> {
    private final TypeAdapter<ProductGenericValue> dataAdapter;
    private final TypeAdapter<ProductIdentifier> styleAdapter;

    // Resolves the model's type token on class load; the result is not kept.
    static {
        TypeToken.get(ProductAttributeItem.class);
    }

    /**
     * Both lookups go through the given Gson context, one by TypeToken and one by Class; each
     * yields that context's adapter for the type.
     */
    public ProductComponentAdapter(Gson gsonContext) {
        this.dataAdapter = gsonContext.getAdapter(TypeToken.get(ProductGenericValue.class));
        this.styleAdapter = gsonContext.getAdapter(ProductIdentifier.class);
    }

    @Override
    public void write(JsonWriter out, ProductAttributeItem value) throws IOException {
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
        out.name("data");
        final ProductGenericValue attribute = value.attribute;
        // Unlike style, data has no null fallback: a null attribute throws after "type" and the
        // "data" name have been written.
        if (attribute == null) {
            throw new IOException("data cannot be null");
        }
        this.dataAdapter.write(out, attribute);
        out.name("style");
        final ProductIdentifier identifier = value.identifier;
        if (identifier != null) {
            this.styleAdapter.write(out, identifier);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductAttributeItem read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // Any non-null token other than an object start is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductAttributeItem componentHolder = new ProductAttributeItem();
        while (in.hasNext()) {
            // A key repeated in the input overwrites the earlier value, since each case simply
            // assigns the field.
            switch (in.nextName()) {
                case "type":
                    componentHolder.type = TypeAdapters.STRING.read(in);
                    break;
                case "data":
                    componentHolder.attribute = this.dataAdapter.read(in);
                    break;
                case "style":
                    componentHolder.identifier = this.styleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (componentHolder.type == null) {
            throw new IOException("type cannot be null");
        }
        // A "data" key whose adapter returns null fails here just as a missing key does.
        if (componentHolder.attribute == null) {
            throw new IOException("data cannot be null");
        }
        return componentHolder;
    }
}
