/*
 * Gson TypeAdapterFactory for the review model. It compares the requested raw type with seven
 * classes and returns a new adapter from this package for the match, or null for any other type so
 * Gson falls back to its other factories. Adapters that need nested adapters fetch them from the
 * same Gson context passed in here.
 */
package com.flipkart.mapi.model.ugc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import review.ProductReviews;
import review.RatingBreakup;
import review.RatingResponse;
import review.ReviewCount;
import review.ReviewDetail;
import review.model.ReviewDetailList;
import review.Ugc;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        // Only an exact raw class matches, so subclasses of these types get null. Generic type
        // arguments play no part in the match.
        Class<? super T> raw = typeToken.getRawType();
        TypeAdapter returnAdapter = null;
        if (raw == ReviewCount.class) {
            returnAdapter = new ReviewCountTypeAdapter(context);
        } else if (raw == ReviewDetailList.class) {
            returnAdapter = new ReviewDetailListTypeAdapter(context);
        } else if (raw == ReviewDetail.class) {
            returnAdapter = new ReviewDetailTypeAdapter(context);
        } else if (raw == RatingBreakup.class) {
            returnAdapter = new RatingBreakupTypeAdapter(context);
        } else if (raw == Ugc.class) {
            returnAdapter = new RatingReviewTypeAdapter(context);
        } else if (raw == ProductReviews.class) {
            returnAdapter = new ProductReviewsTypeAdapter(context);
        } else if (raw == RatingResponse.class) {
            returnAdapter = new MessageTypeAdapter(context);
        }
        return returnAdapter;
    }
}
