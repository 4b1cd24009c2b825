package com.flipkart.android.configmodel.image;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import image.ImageConfig;
import image.ImageSize;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(GsonContext gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawClass = typeToken.getRawType();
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
