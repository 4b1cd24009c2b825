/*
 * Converts ReviewAndRatingResponse to and from JSON by handing its two widget payloads to Gson
 * adapters built for WidgetData of Review and WidgetData of RatingData. read fills a fresh
 * instance from whichever of the two keys are present, and write always names both keys, review
 * first and rating second.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ReviewAndRatingResponse, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ReviewAndRatingResponseTypeAdapter extends TypeAdapter<ReviewAndRatingResponse> {

    public static final TypeToken<ReviewAndRatingResponse> TYPE_TOKEN = TypeToken.get(ReviewAndRatingResponse.class);

    private final TypeAdapter<WidgetData<Review>> reviewWidgetResponseDataAdapter;
    private final TypeAdapter<WidgetData<RatingData>> ratingWidgetResponseDataAdapter;

    public ReviewAndRatingResponseTypeAdapter(Gson gson) {
        // The anonymous TypeToken keeps the generic type argument, so the nested data is read as
        // Review or RatingData objects rather than as untyped maps.
        reviewWidgetResponseDataAdapter = gson.getAdapter(new TypeToken<WidgetData<Review>>() {});
        ratingWidgetResponseDataAdapter = gson.getAdapter(new TypeToken<WidgetData<RatingData>>() {});
    }

    @Override
    public ReviewAndRatingResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // For example, a top-level array or string is skipped entirely and null is returned, the
        // same result as for a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ReviewAndRatingResponse instance = new ReviewAndRatingResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each matched key reads its value and then continues the loop. An absent key leaves
            // its field unset, so {"ratingWidgetResponseData": {...}} yields a response whose
            // review data stays at its default.
            switch (name) {
                case "reviewWidgetResponseData":
                    instance.reviewWidgetResponseData = reviewWidgetResponseDataAdapter.read(in);
                    continue;
                case "ratingWidgetResponseData":
                    instance.ratingWidgetResponseData = ratingWidgetResponseDataAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ReviewAndRatingResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("reviewWidgetResponseData");
        reviewWidgetResponseDataAdapter.write(out, value.reviewWidgetResponseData);
        out.name("ratingWidgetResponseData");
        ratingWidgetResponseDataAdapter.write(out, value.ratingWidgetResponseData);
        out.endObject();
    }
}
