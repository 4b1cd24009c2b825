/*
 * Streams a ReviewRatingWidgetResponse to and from a JSON object with the keys
 * reviewWidgetResponseData and ratingWidgetResponseData. The constructor fetches from the given
 * Gson the adapters for WidgetData<ProductReview> and WidgetData<RatingData>, and read and write
 * pass each key's value to the matching one. Reading is lenient: JSON null or a non-object yields
 * null, and unknown keys are skipped. Writing always emits both keys in a fixed order, with null
 * for an unset field.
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

public final class ReviewRatingWidgetResponseAdapter extends TypeAdapter<ReviewRatingWidgetResponse> {

    private final TypeAdapter<WidgetData<ProductReview>> reviewWidgetResponseAdapter;
    private final TypeAdapter<WidgetData<RatingData>> ratingWidgetResponseAdapter;

    static {
        TypeToken.get(ReviewRatingWidgetResponse.class);
    }

    public ReviewRatingWidgetResponseAdapter(Gson context) {
        // Parameterized tokens carry the element type, so Gson can pick the adapters for
        // ProductReview and RatingData content inside WidgetData rather than treating it as a raw
        // type.
        TypeToken typeToken$WidgetData$ProductReview = TypeToken.getParameterized(WidgetData.class, ProductReview.class);
        TypeToken typeToken$WidgetData$RatingData = TypeToken.getParameterized(WidgetData.class, RatingData.class);
        reviewWidgetResponseAdapter = context.getAdapter(typeToken$WidgetData$ProductReview);
        ratingWidgetResponseAdapter = context.getAdapter(typeToken$WidgetData$RatingData);
    }

    @Override
    public ReviewRatingWidgetResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number or array where an object was expected is consumed with skipValue, which
        // leaves the reader just past it, and the result is null instead of a failed parse.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ReviewRatingWidgetResponse response = new ReviewRatingWidgetResponse();
        while(in.hasNext()) {
            String name = in.nextName();

            switch(name) {
                case "reviewWidgetResponseData":
                    response.reviewWidgetResponseData = reviewWidgetResponseAdapter.read(in);
                    break;
                case "ratingWidgetResponseData":
                    response.ratingWidgetResponseData = ratingWidgetResponseAdapter.read(in);
                    break;
                // Any other key has its whole value skipped, nested objects included, so extra
                // fields do not break parsing.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return response;
    }

    @Override
    public void write(JsonWriter out, ReviewRatingWidgetResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("reviewWidgetResponseData");
        WidgetData<ProductReview> reviewWidgetResponseData = value.reviewWidgetResponseData;
        if (reviewWidgetResponseData != null) {
            reviewWidgetResponseAdapter.write(out, reviewWidgetResponseData);
        } else {
            out.nullValue();
        }
        out.name("ratingWidgetResponseData");
        WidgetData<RatingData> ratingWidgetResponseData = value.ratingWidgetResponseData;
        if (ratingWidgetResponseData != null) {
            ratingWidgetResponseAdapter.write(out, ratingWidgetResponseData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
