/*
 * Converts a product's review data, a rating summary plus a list of reviews, between JSON and a
 * ProductReviews object. The constructor asks the Gson context for the summary and review
 * adapters, so it needs a Gson that can resolve those types. It then wraps the review adapter in a
 * list adapter. The read method fills "summary" and "reviews" and skips other keys, and write
 * always emits both keys, using JSON null for a missing value.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.review2.ProductReviews;
import app.review2.RatingSummary;
import app.review2.Review;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ReviewDataAdapter extends TypeAdapter<ProductReviews> {
    public static final TypeToken<ProductReviews> TYPE_TOKEN = TypeToken.get(ProductReviews.class);

    /**
     * Resolved through Gson rather than built directly, so whichever adapter Gson has for
     * RatingSummary is used, for example RatingSummaryAdapter when StagFactory is installed.
     */
    private final TypeAdapter<RatingSummary> summaryAdapter;
    private final TypeAdapter<Review> reviewAdapter;
    private final TypeAdapter<ArrayList<Review>> reviewListAdapter;

    public ReviewDataAdapter(Gson context) {
        summaryAdapter = context.getAdapter(RatingSummaryAdapter.TYPE_TOKEN);
        reviewAdapter = context.getAdapter(ReviewAdapter.TYPE_TOKEN);
        // The field type makes this adapter produce an ArrayList of Review, with reviewAdapter
        // handling each element; reviewAdapter must therefore be set before this line.
        reviewListAdapter = new CommonAdapters.ListAdapter(reviewAdapter, new CommonAdapters.ListConstructor());
    }

    @Override
    public ProductReviews read(JsonReader jsonReader) throws IOException {
        // Same contract as the other adapters here: null for a JSON null, and null after skipping
        // any non-object value.
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            String JsonToken_name = null;
            ProductReviews JsonToken_object = null;
            jsonReader.beginObject();
            JsonToken_object = new ProductReviews();
            while (jsonReader.hasNext()) {
                JsonToken_name = jsonReader.nextName();
                switch (JsonToken_name) {
                    case "summary":
                        JsonToken_object.summary = summaryAdapter.read(jsonReader);
                        break;
                    case "reviews":
                        JsonToken_object.reviews = reviewListAdapter.read(jsonReader);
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

    public void write(JsonWriter jsonWriter, ProductReviews sellerUGC) throws IOException {
        if (sellerUGC == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("summary");
        // A missing summary or list becomes JSON null, so both keys always appear in the output.
        if (sellerUGC.summary != null) {
            summaryAdapter.write(jsonWriter, sellerUGC.summary);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("reviews");

        if (sellerUGC.reviews != null) {
            reviewListAdapter.write(jsonWriter, sellerUGC.reviews);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

}
