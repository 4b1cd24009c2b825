/*
 * Gives Gson an adapter for each of the three comparison types, matched by exact raw class, and
 * returns null for every other type so Gson moves on to its other factories.
 */
package com.flipkart.mapi.model.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import comparison.Basket;
import comparison.CompareRequest;
import comparison.ProductContext;

import com.google.gson.reflect.TypeToken;

/**
 * Factory class that handles TypeAdapter creation based on what type is being asked about through Gson.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The == test on the raw class matches only these exact classes, not their subclasses.
        Class c = type.getRawType();
        if (c == ProductContext.class) {
            return (TypeAdapter<T>) new ProductContextTypeAdapter(gson);
       } else if (c == CompareRequest.class) {
            return (TypeAdapter<T>) new CompareRequestTypeAdapter(gson);
        } else if (c == Basket.class) {
        return (TypeAdapter<T>) new BasketTypeAdapter(gson);
        }
        return null;
    }
}
