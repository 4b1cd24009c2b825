package com.flipkart.rome.datatypes.response.emerald;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Handles only this package's model classes; any other type returns null and Gson moves on.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (app.content.ScreenModel.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EmeraldWidgetAdapter(gson);
        }
        return null;
    }
}
