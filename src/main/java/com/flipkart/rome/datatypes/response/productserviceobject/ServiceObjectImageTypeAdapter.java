/*
 * Converts product image metadata between JSON and ProductImage, mapping snake_case keys such as
 * actual_width and s3_path to camelCase fields. It handles two strings, id and s3Path, and four
 * dimensions: actual and expected width and height. Reading skips unknown keys and values that are
 * not objects. Writing emits all six keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.productserviceobject;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter;

import serviceobject.ProductImage;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ServiceObjectImageTypeAdapter extends TypeAdapter<ProductImage> {
    public static final TypeToken<ProductImage> TYPE_TOKEN = TypeToken.get(ProductImage.class);

    public ServiceObjectImageTypeAdapter(Gson context) {
    }

    @Override
    public ProductImage read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ProductImage temp = new ProductImage();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "id":
                    temp.id = TypeAdapters.STRING.read(jsonReader);
                    break;
                // Each dimension is read through NumberAdapter, which receives the field's current
                // value along with the reader, and the returned number replaces the field. Keys
                // may arrive in any order, so {"actual_height":300,"actual_width":400} sets both
                // fields either way.
                case "actual_width":
                    temp.actualWidth = (NumberAdapter.read(jsonReader, temp.actualWidth));
                    break;
                case "expected_height":
                    temp.expectedHeight = (NumberAdapter.read(jsonReader, temp.expectedHeight));
                    break;
                case "actual_height":
                    temp.actualHeight = (NumberAdapter.read(jsonReader, temp.actualHeight));
                    break;
                case "expected_width":
                    temp.expectedWidth = (NumberAdapter.read(jsonReader, temp.expectedWidth));
                    break;
                case "s3_path":
                    temp.s3Path = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductImage value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("id");
        String tempId = value.id;
        if (tempId != null) {
            TypeAdapters.STRING.write(jsonWriter, tempId);
        } else {
            jsonWriter.nullValue();
        }
        // The four dimensions go straight to JsonWriter.value with no null branch, in the same
        // order as the read switch. This adapter's read matches keys by name, so the order itself
        // carries no meaning.
        jsonWriter.name("actual_width");
        jsonWriter.value(value.actualWidth);
        jsonWriter.name("expected_height");
        jsonWriter.value(value.expectedHeight);
        jsonWriter.name("actual_height");
        jsonWriter.value(value.actualHeight);
        jsonWriter.name("expected_width");
        jsonWriter.value(value.expectedWidth);
        jsonWriter.name("s3_path");
        String tempS3Path = value.s3Path;
        // A null s3Path is still written as "s3_path":null, so the key is always present.
        if (tempS3Path != null) {
            TypeAdapters.STRING.write(jsonWriter, tempS3Path);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }


}
