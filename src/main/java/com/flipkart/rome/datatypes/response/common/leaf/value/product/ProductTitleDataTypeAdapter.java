/*
 * Streams ProductTitleData to and from a JSON object with three string keys, all handled by Gson's
 * built-in string adapter. "type" is required, "title" fills brand and "subTitle" fills title.
 * Reading accepts any key order and skips unknown keys, while writing emits type, then subTitle,
 * then title.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductTitleData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductTitleDataTypeAdapter extends TypeAdapter<ProductTitleData> {
    static {
        TypeToken.get(ProductTitleData.class);
    }

    public ProductTitleDataTypeAdapter(Gson context) {
    }

    @Override
    public ProductTitleData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value is skipped whole and
        // also yields null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductTitleData productTitleData = new ProductTitleData();
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                switch (name) {
                    case "type": {
                        productTitleData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    // The "title" key on the wire sets brand, not the title field; the field named
                    // title is filled from "subTitle" below.
                    case "title": {
                        productTitleData.brand = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "subTitle": {
                        productTitleData.title = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Only type is required. brand and title stay as constructed when their keys are
            // absent, and a duplicate key keeps the last value read.
            if (productTitleData.type == null)
                throw new IOException("type cannot be null");
            return productTitleData;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductTitleData productTitleData) throws IOException {
        if(productTitleData == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // The object and the "type" name are already written when this throws.
            if (productTitleData.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productTitleData.type);
            // Absent optional strings become explicit JSON null. A JsonWriter with null
            // serialization turned off drops the name together with the null.
            jsonWriter.name("subTitle");
            if (productTitleData.title != null) {
                TypeAdapters.STRING.write(jsonWriter, productTitleData.title);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("title");
            if (productTitleData.brand != null) {
                TypeAdapters.STRING.write(jsonWriter, productTitleData.brand);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
