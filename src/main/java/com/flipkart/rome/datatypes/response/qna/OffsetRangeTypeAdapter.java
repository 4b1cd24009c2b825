/*
 * Converts an offset range between JSON and ProductRange, mapping "startIndex" to minValue and
 * "length" to maxValue. Reading skips unknown keys and values that are not objects. Writing emits
 * both keys every time.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter;

import app.model.product.ProductRange;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OffsetRangeTypeAdapter extends TypeAdapter<ProductRange> {
    public static final TypeToken<ProductRange> TYPE_TOKEN = TypeToken.get(ProductRange.class);

    public OffsetRangeTypeAdapter(Gson context) {
    }

    @Override
    public ProductRange read(JsonReader jsonReader) throws IOException {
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
        ProductRange temp = new ProductRange();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                // The stored values are the JSON numbers unchanged. {"startIndex":4,"length":7}
                // gives minValue 4 and maxValue 7, not an end index of 11, and writing puts 4 and
                // 7 back under the same keys.
                case "startIndex":
                    // NumberAdapter is given the field's current value along with the reader, and
                    // its result becomes the new value.
                    temp.minValue = (NumberAdapter.read(jsonReader, temp.minValue));
                    break;
                case "length":
                    temp.maxValue = (NumberAdapter.read(jsonReader, temp.maxValue));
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
    public void write(JsonWriter jsonWriter, ProductRange value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // Both numbers are written with no null branch, startIndex first and then length.
        jsonWriter.name("startIndex");
        jsonWriter.value(value.minValue);
        jsonWriter.name("length");
        jsonWriter.value(value.maxValue);
        jsonWriter.endObject();
    }
}
