/*
 * Gson factory that returns one of the three image adapters, chosen by exact raw class. For any
 * other type it returns null, which tells Gson to try its next factory.
 */
package com.flipkart.android.configmodel.image;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import image.ImageConfig;
import image.ImageSize;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawClass = typeToken.getRawType();
        // The comparison uses class identity, so a subclass of ImageConfig does not match.
        if (rawClass == ImageConfig.class) {
            return (TypeAdapter<T>) new ImageConfigTypeAdapter(gsonContext);
        } else if (rawClass == ImageSize.class) {
            return (TypeAdapter<T>) new ImageSizeTypeAdapter(gsonContext);
        } else if (rawClass == NetworkSpeed.class) {
            return (TypeAdapter<T>) new NetworkSpeedTypeAdapter(gsonContext);
        }
        return null;
    }
}
