package com.flipkart.android.configmodel.ads;

import ads4.AdConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters of the ads config models; null for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == AdConfig.class) {
            return (TypeAdapter<T>) new ValvaBexConfigTypeAdapter(gson);
        }
        return null;
    }
}
