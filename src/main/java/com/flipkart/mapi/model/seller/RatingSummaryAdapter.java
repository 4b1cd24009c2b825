/*
 * Converts a rating summary between JSON and a RatingSummary object, using snake_case keys in the
 * JSON. The read method walks one JSON object key by key, sends each known key to a number reader
 * or to a map adapter, and skips the rest. The write method emits all four keys in a fixed order.
 * One distribution map adapter is built per instance and used in both directions, and the Gson
 * context passed to the constructor is not used.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.review2.RatingSummary;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class RatingSummaryAdapter extends TypeAdapter<RatingSummary> {

    /**
     * Public so other adapters can ask Gson for this exact type, as ReviewDataAdapter does.
     */
    public static final TypeToken<RatingSummary> TYPE_TOKEN = TypeToken.get(RatingSummary.class);

    /**
     * Handles "ratings_distribution" as a JSON object whose string keys map to long values, for
     * example {"5":120,"4":30}.
     */
    private final TypeAdapter<Map<String, Long>> distributionAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, CommonAdapters.LONG, new CommonAdapters.MapConstructor());

    public RatingSummaryAdapter(Gson context) {
    }

    /**
     * A JSON null gives null. Any token other than an object or null is consumed whole and also
     * gives null, so the reader ends up positioned after that value.
     */
    public RatingSummary read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {

            String JsonToken_name = null;
            RatingSummary JsonToken_object = null;
            jsonReader.beginObject();
            JsonToken_object = new RatingSummary();
            while (jsonReader.hasNext()) {
                JsonToken_name = jsonReader.nextName();
                // Unknown keys, such as "extra" in {"average_rating":4.2,"extra":[1,2]}, fall to
                // the default branch, and their whole value, nested or not, is skipped.
                switch (JsonToken_name) {
                    case "average_rating":
                        JsonToken_object.averageRating = CommonAdapters.DoubleAdapter.read(jsonReader, JsonToken_object.averageRating);
                        break;
                    case "number_of_ratings":
                        JsonToken_object.numberOfRatings = CommonAdapters.NumberAdapter.read(jsonReader, JsonToken_object.numberOfRatings);
                        break;
                    case "number_of_reviews":
                        JsonToken_object.totalNumberOfReviews = CommonAdapters.NumberAdapter.read(jsonReader, JsonToken_object.totalNumberOfReviews);
                        break;
                    case "ratings_distribution":
                        // A repeated "ratings_distribution" key replaces the earlier map rather
                        // than merging into it.
                        JsonToken_object.ratingDistribution = distributionAdapter.read(jsonReader);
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
    public void write(JsonWriter jsonWriter, RatingSummary ratingSummary) throws IOException {
        if (ratingSummary == null) {
            jsonWriter.nullValue();
            return;
        }
        // Key order here is fixed, while read accepts the same keys in any order.
        jsonWriter.beginObject();
        jsonWriter.name("average_rating");
        jsonWriter.value(ratingSummary.averageRating);
        jsonWriter.name("number_of_ratings");
        jsonWriter.value(ratingSummary.numberOfRatings);
        jsonWriter.name("ratings_distribution");
        // A null map is written as JSON null, so the key is still present and the object keeps the
        // same shape.
        if (ratingSummary.ratingDistribution != null) {
            distributionAdapter.write(jsonWriter, ratingSummary.ratingDistribution);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("number_of_reviews");
        jsonWriter.value(ratingSummary.totalNumberOfReviews);

        jsonWriter.endObject();
    }
}
