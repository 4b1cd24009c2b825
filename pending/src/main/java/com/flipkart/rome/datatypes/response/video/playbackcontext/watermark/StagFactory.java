package com.flipkart.rome.datatypes.response.video.playbackcontext.watermark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Three exact raw classes map to adapters. The classes are distinct, so check order is irrelevant,
 * and any other type returns null.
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
        if (rawType == ServerSyncCallback.class) {
            return (TypeAdapter<T>) new ServerSyncCallbackTypeAdapter(gson);
        }
        return null;
    }
}
