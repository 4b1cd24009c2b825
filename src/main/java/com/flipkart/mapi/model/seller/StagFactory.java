/*
 * A Gson factory that supplies the adapters in this package for exactly five model classes and
 * declines every other type. Gson calls create when it needs an adapter. The adapters built here
 * in turn ask the same Gson for their nested types, and those requests come back through this
 * factory when it is registered.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.review2.ProductReviews;
import app.review2.RatingSummary;
import app.review2.Review;
import app.review2.ReviewPayload;
import app.review2.SellerInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Compared with ==, so only the exact class matches, and a subclass of one of these types
        // falls through to null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ReviewPayload.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> typeAdapter = (TypeAdapter<T>) new SellerDetailsAdapter(gson);
            return typeAdapter;

        } else if (rawType == ProductReviews.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> typeAdapter = (TypeAdapter<T>) new ReviewDataAdapter(gson);
            return typeAdapter;

        } else if (rawType == RatingSummary.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> typeAdapter = (TypeAdapter<T>) new RatingSummaryAdapter(gson);
            return typeAdapter;

        } else if (rawType == Review.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> typeAdapter = (TypeAdapter<T>) new ReviewAdapter(gson);
            return typeAdapter;

        } else if (rawType == SellerInfo.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> typeAdapter = (TypeAdapter<T>) new SellerInfoAdapter(gson);
            return typeAdapter;
        } else {
            // Returning null tells Gson that this factory does not handle the type, so Gson goes
            // on to its other factories.
            return null;
        }
    }

}
