/*
 * Converts ProductImage objects to and from JSON with the keys imageUrl and aspectRatio, both
 * treated as strings. imageUrl is required in both directions, and aspectRatio may be null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import model.ProductImage;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Streaming Gson adapter for ProductImage. ProductCardTypeAdapter looks up an adapter by this
 * class's token and wraps it in a list adapter for the card's "images" field.
 */
public final class ProductImageTypeAdapter extends TypeAdapter<ProductImage> {
    /**
     * Public ProductImage token that ProductCardTypeAdapter passes to Gson.getAdapter.
     */
    public static final TypeToken<ProductImage> TYPE_TOKEN = TypeToken.get(ProductImage.class);

    /**
     * The Gson argument is not used; both fields go through Gson's built-in string adapter.
     */
    public ProductImageTypeAdapter(Gson gsonCtx) {

    }

    @Override
    public ProductImage read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null image, and any non-object value is skipped and also yields
        // null.
        if(JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductImage vObject = new ProductImage();

            while(jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "imageUrl":
                        vObject.imageUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "aspectRatio":
                        // aspectRatio is kept as a string even when the JSON holds a number; for
                        // example, 1.5 becomes "1.5".
                        vObject.aspectRatio = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            // Validation runs after the whole object is consumed. An image object without
            // imageUrl, or with imageUrl set to null, throws "imageUrl cannot be null".
            if(vObject.imageUrl == null) {
                throw new IOException("imageUrl cannot be null");
            } else {
                return vObject;
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductImage vObject) throws IOException {
        if(vObject == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            // imageUrl is written first and checked before its value, so a null throws before
            // aspectRatio is written.
            jsonWriter.name("imageUrl");
            String imageUrlWriteForSerializing = vObject.imageUrl;
            if(imageUrlWriteForSerializing == null) {
                throw new IOException("imageUrl cannot be null");
            } else {
                TypeAdapters.STRING.write(jsonWriter, imageUrlWriteForSerializing);
                jsonWriter.name("aspectRatio");
                String aspectRatioWriteForSerializing = vObject.aspectRatio;
                // A null aspectRatio is passed to nullValue, so whether the key appears depends on
                // the writer's serializeNulls setting.
                if (aspectRatioWriteForSerializing != null) {
                    TypeAdapters.STRING.write(jsonWriter, aspectRatioWriteForSerializing);
                } else {
                    jsonWriter.nullValue();
                }

                jsonWriter.endObject();
            }
        }
    }
}
