package com.flipkart.rome.datatypes.response.video.interactivegame;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Handles two exact raw classes; anything else returns null, so Gson tries the next factory.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == DatabaseSyncCallback.class) {
            return (TypeAdapter<T>) new DatabaseSyncCallbackTypeAdapter(gson);
        }
        if (rawType == ShareCardRenderer.class) {
            return (TypeAdapter<T>) new TryOnSdkCallbacks(gson);
        }
        return null;
    }
}
