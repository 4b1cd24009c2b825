/*
 * Converts ProductReviews to and from JSON, where each of its three fields is a JSON object keyed
 * by strings. The constructor builds three CommonAdapters map adapters. One holds plain strings,
 * one has Ugc values read by the adapter Gson resolves for Ugc, and one has ReviewDetailList
 * values resolved the same way. read and write then only route each key to its map adapter, and
 * absent maps are written as JSON null.
 */
package com.flipkart.mapi.model.ugc;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.ProductReviews;
import review.model.ReviewDetailList;
import review.Ugc;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ProductReviewsTypeAdapter extends TypeAdapter<ProductReviews> {
    // String-to-string map; Gson's STRING adapter handles both keys and values.
    private final TypeAdapter<Map<String, String>> sortOptionAdapter;
    private final TypeAdapter<Map<String, Ugc>> ratingMapAdapter;
    private final TypeAdapter<Map<String, ReviewDetailList>> reviewMapAdapter;
    private final TypeAdapter<Ugc> ratingAdapter;
    private final TypeAdapter<ReviewDetailList> reviewAdapter;

    static {
        TypeToken.get(ProductReviews.class);
    }

    public ProductReviewsTypeAdapter(Gson context) {
        this.sortOptionAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // The value adapters must be assigned before the map adapters that take them as arguments
        // are built.
        this.ratingAdapter = context.getAdapter(RatingReviewTypeAdapter.typeToken);
        this.ratingMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.ratingAdapter, new CommonAdapters.MapConstructor<>());
        this.reviewAdapter = context.getAdapter(ReviewDetailListTypeAdapter.typeToken);
        this.reviewMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.reviewAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ProductReviews read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ProductReviews target = new ProductReviews();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // The matching map adapter consumes this key's value. If a key appears twice, it
                // is read twice and the later map replaces the earlier one.
                case "sortOption":
                    target.sortOption = sortOptionAdapter.read(reader);
                    break;
                case "rating":
                    target.rating = ratingMapAdapter.read(reader);
                    break;
                case "review":
                    target.review = reviewMapAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter writer, ProductReviews target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are always written in the order sortOption, rating, review, with JSON null for any
        // absent map.
        writer.name("sortOption");
        if (target.sortOption != null) {
            sortOptionAdapter.write(writer, target.sortOption);
        } else {
            writer.nullValue();
        }
        writer.name("rating");
        if (target.rating != null) {
            ratingMapAdapter.write(writer, target.rating);
        } else {
            writer.nullValue();
        }
        writer.name("review");
        if (target.review != null) {
            reviewMapAdapter.write(writer, target.review);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
