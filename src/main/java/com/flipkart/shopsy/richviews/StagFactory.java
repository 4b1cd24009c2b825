package com.flipkart.shopsy.richviews;

import app.media2.MediaFileRule;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Type Adapter Factory for creating TypeAdapter to use when the specific type is requested
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        // Only MediaFileRule gets a custom adapter; returning null for any other type lets Gson
        // fall back to its default adapters.
        if (rawType == MediaFileRule.class) {
            return (TypeAdapter<T>) new BundleTypeAdapter(gson);
        }
        return null;
    }
}
