package com.flipkart.rome.datatypes.response.emerald;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Handles only the exact ShareCardRenderer class; any other type returns null and Gson moves on.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == ShareCardRenderer.class) {
            return (TypeAdapter<T>) new TryOnSdkCallbacks(gson);
        }
        return null;
    }
}
