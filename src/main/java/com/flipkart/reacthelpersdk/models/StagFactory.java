/*
 * Gson factory that supplies the hand-written adapters for HeaderConfig and BundleConfig, matched
 * by exact raw class. It returns null for any other type, so Gson moves on to its other factories.
 */
package com.flipkart.reacthelpersdk.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.config.HeaderConfig;
import app.config.BundleConfig;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if(HeaderConfig.class == rawType){
            // The unchecked cast holds because this branch runs only when the raw type is exactly
            // the adapter's target class.
            return (TypeAdapter<T>) new HeaderConfigTypeAdapter(gson);
        }
        if(BundleConfig.class ==rawType){
            return (TypeAdapter<T>) new BundleConfigTypeAdapter(gson);
        }
        return null;
    }
}
