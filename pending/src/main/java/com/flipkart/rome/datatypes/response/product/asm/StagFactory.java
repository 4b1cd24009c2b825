package com.flipkart.rome.datatypes.response.product.asm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Handles the exact ShareCardRenderer class only; null lets Gson try its remaining factories.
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
