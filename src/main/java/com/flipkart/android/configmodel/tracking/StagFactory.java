package com.flipkart.android.configmodel.tracking;

import tracking.ViewabilityConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters of the tracking config models; null for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ViewabilityConfig.class) {
            return (TypeAdapter<T>) new ViewabilityConfigTypeAdapter(gson);
        }
        return null;
    }
}
