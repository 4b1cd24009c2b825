/*
 * Converts a single review between JSON and a Review object. Reading walks the object's keys,
 * fills name, text and create_timestamp as strings, and stores "rating" in the index field,
 * skipping any other key. Writing always emits all four keys and uses JSON null for missing
 * strings. The Gson context is ignored, so the adapter holds no state.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.review2.Review;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ReviewAdapter extends TypeAdapter<Review> {

    /**
     * Public so ReviewDataAdapter can request this adapter from Gson by type.
     */
    public static final TypeToken<Review> TYPE_TOKEN = TypeToken.get(Review.class);

    public ReviewAdapter(Gson context) {
    }

    /**
     * A JSON null gives null, and any non-object value is skipped whole and also gives null
     * instead of failing.
     */
    public Review read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            String JsonToken_name = null;
            Review JsonToken_object = null;
            jsonReader.beginObject();
            JsonToken_object = new Review();
            while (jsonReader.hasNext()) {
                JsonToken_name = jsonReader.nextName();
                switch (JsonToken_name) {
                    case "name":
                        // Gson's STRING adapter also accepts a JSON number or boolean here and
                        // returns its text, and it returns null for a JSON null.
                        JsonToken_object.name = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "text":
                        JsonToken_object.text = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "create_timestamp":
                        JsonToken_object.createTimestamp = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "rating":
                        // The JSON key "rating" is stored in the field index, and write emits that
                        // field back under "rating".
                        JsonToken_object.index = CommonAdapters.NumberAdapter2.read(jsonReader, JsonToken_object.index);
                        break;

                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return JsonToken_object;
        } else {
            jsonReader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Review review) throws IOException {
        if (review == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        if (review.name != null) {
            TypeAdapters.STRING.write(jsonWriter, review.name);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("text");
        if (review.text != null) {
            TypeAdapters.STRING.write(jsonWriter, review.text);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("rating");
        // Written without a null check, unlike the three string fields around it.
        jsonWriter.value(review.index);

        jsonWriter.name("create_timestamp");
        if (review.createTimestamp != null) {
            TypeAdapters.STRING.write(jsonWriter, review.createTimestamp);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
