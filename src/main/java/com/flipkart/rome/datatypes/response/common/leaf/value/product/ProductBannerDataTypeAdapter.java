/*
 * Converts ProductBannerData to and from a JSON object by streaming through the Gson reader and
 * writer field by field. The wire keys differ from the field names: "enabled" fills visible and
 * "sellerChatButtonText" fills image, while "type" maps to type and is required in both
 * directions. The nested image value goes to an adapter looked up once from the Gson context in
 * the constructor and reused by every read and write.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductBannerData;
import app.ui.NewVersionComponentData;

import com.flipkart.rome.datatypes.response.common.leaf.value.SharedTextTypeAdapter;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductBannerDataTypeAdapter extends TypeAdapter<ProductBannerData> {
    static {
        TypeToken.get(ProductBannerData.class);
    }

    /**
     * Resolved from the Gson context with SharedTextTypeAdapter.TYPE_TOKEN, so whichever adapter
     * that context binds to the token decides how the sellerChatButtonText value is parsed and
     * emitted.
     */
    private final TypeAdapter<NewVersionComponentData> imageAdapter;
    public ProductBannerDataTypeAdapter(Gson context) {
        imageAdapter = context.getAdapter(
                SharedTextTypeAdapter.TYPE_TOKEN
        );
    }

    @Override
    public ProductBannerData read(JsonReader jsonReader) throws IOException {
        // Peeking does not consume anything. A JSON null is consumed and yields null, and any
        // other non-object value, such as an array, string or number, is skipped whole and also
        // yields null instead of raising an error.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductBannerData productBannerData = new ProductBannerData();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and
            // unknown keys are skipped, so extra fields in the payload do not break parsing.
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                switch (name) {
                    case "type": {
                        productBannerData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "enabled": {
                        productBannerData.visible = CommonAdapters.BooleanAdapter.readOr(jsonReader, productBannerData.visible);
                        break;
                    }
                    case "sellerChatButtonText": {
                        productBannerData.image = imageAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Checked only after endObject so the whole object is consumed first. A missing "type"
            // and an explicit "type": null both end here, because TypeAdapters.STRING reads a JSON
            // null as null.
            if (productBannerData.type == null)
                throw new IOException("type cannot be null");
            return productBannerData;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductBannerData productBannerData) throws IOException {
        if(productBannerData == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // When this throws, the object and the "type" name have already been written, so the
            // writer is left in the middle of an object.
            if (productBannerData.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productBannerData.type);
            jsonWriter.name("enabled");
            jsonWriter.value(productBannerData.visible);
            jsonWriter.name("sellerChatButtonText");
            // An absent image is written as an explicit JSON null; a JsonWriter with null
            // serialization turned off drops the name together with that null.
            if (productBannerData.image!= null) {
                imageAdapter.write(jsonWriter, productBannerData.image);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
