/*
 * Converts ProductId objects to and from JSON with two string keys, productId and listingId.
 * Missing or null productId is rejected on both read and write, while listingId is optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import model.ProductId;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Streaming Gson adapter for ProductId. It needs no delegates because both fields are strings
 * handled by Gson's built-in TypeAdapters.STRING.
 */
public final class ProductIdTypeAdapter extends TypeAdapter<ProductId> {
    /**
     * Public token for ProductId; ProductCardTypeAdapter passes it to Gson.getAdapter when
     * resolving its productMeta delegate.
     */
    public static final TypeToken<ProductId> TYPE_TOKEN = TypeToken.get(ProductId.class);

    /**
     * The Gson argument is accepted but not used, since no nested adapters are needed.
     */
    public ProductIdTypeAdapter(Gson gsonCtx) {

    }

    @Override
    public ProductId read(JsonReader jsonReader) throws IOException {
        // A JSON null maps to a null ProductId, and a non-object value is skipped and also gives
        // null.
        if(JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductId vObject = new ProductId();

            // Keys may come in any order; unknown keys are skipped, and a repeated key keeps its
            // last value.
            while(jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "productId":
                        vObject.productId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "listingId":
                        vObject.listingId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            // Checked only after the object is fully consumed. For example, {"listingId":"L1"}
            // fails with "productId cannot be null".
            if(vObject.productId == null) {
                throw new IOException("productId cannot be null");
            } else {
                return vObject;
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductId vObject) throws IOException {
        if(vObject == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("productId");
            String productIdWriteForSerializing = vObject.productId;
            if(productIdWriteForSerializing == null) {
                throw new IOException("productId cannot be null");
            } else {
                TypeAdapters.STRING.write(jsonWriter, productIdWriteForSerializing);
                // listingId is always named; whether a null value appears in the output depends on
                // the writer's serializeNulls setting.
                jsonWriter.name("listingId");
                String listingIdWriteForSerializing = vObject.listingId;
                if (listingIdWriteForSerializing != null) {
                    TypeAdapters.STRING.write(jsonWriter, listingIdWriteForSerializing);
                } else {
                    jsonWriter.nullValue();
                }

                jsonWriter.endObject();
            }
        }
    }
}
