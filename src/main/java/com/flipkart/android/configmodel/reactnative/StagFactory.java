/*
 * Matches the two React Native related model classes by exact raw type and builds a new adapter on
 * each request. Anything else gets null, so Gson moves on.
 */
package com.flipkart.android.configmodel.reactnative;

import app.config6.PageConfig;
import reactnative.ReactNativeConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters of the React Native config models; null for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ReactNativeConfig.class) {
            return (TypeAdapter<T>) new ReactNativeConfigTypeAdapter(gson);
        }
        // PageConfig comes from app.config6, outside this package, and is served by
        // HeaderConfigTypeAdapter.
        if (rawType == PageConfig.class) {
            return (TypeAdapter<T>) new HeaderConfigTypeAdapter(gson);
        }
        return null;
    }
}
