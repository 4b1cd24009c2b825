/*
 * Converts ProductImageData to and from a JSON object with the string keys productId and imageUrl,
 * using Gson's streaming reader and writer. read walks the object key by key and fills a new
 * instance, and write emits both keys in a fixed order. The Gson context passed to the constructor
 * is not consulted, so the adapter keeps no state between calls.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductImageDataAdapter extends TypeAdapter<ProductImageData> {


    public ProductImageDataAdapter(Gson context) {
        
    }

    @Override
    public ProductImageData read(JsonReader jsonReader) throws IOException {
        // The next token picks one of three paths. JSON null is consumed and yields null, and an
        // object is parsed. Any other value is skipped so the stream stays aligned, and it also
        // yields null.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            jsonReader.beginObject();
            ProductImageData instance = new ProductImageData();
            while (jsonReader.hasNext()) {
                java.lang.String _name_ = jsonReader.nextName();
                // Keys may arrive in any order, a repeated key overwrites the earlier value, and
                // unknown keys are skipped. For example, an object with imageUrl "u" and an extra
                // key x gives imageUrl u and productId null.
                switch (_name_) {
                case "imageUrl": {
                    instance.imageUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "productId": {
                    instance.productId = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductImageData productImageData) throws IOException {
        if (productImageData == null) {
            jsonWriter.nullValue();
            return;
        }
       jsonWriter.beginObject();
       jsonWriter.name("productId");
       java.lang.String productId = productImageData.productId;
       // A null field is still preceded by its name and written through nullValue, so the writer's
       // null-serialization setting decides whether the key appears.
       if (productId != null) {
           TypeAdapters.STRING.write(jsonWriter, productId);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("imageUrl");
       java.lang.String imageUrl = productImageData.imageUrl;
       if (imageUrl != null) {
           TypeAdapters.STRING.write(jsonWriter, imageUrl);
       } else {
           jsonWriter.nullValue();
       }
        jsonWriter.endObject();
    }

	public static final TypeToken<ProductImageData> TYPE = TypeToken.get(ProductImageData.class);

}
