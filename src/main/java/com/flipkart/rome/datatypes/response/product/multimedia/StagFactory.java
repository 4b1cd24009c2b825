package com.flipkart.rome.datatypes.response.product.multimedia;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.cache.entity.CacheRecord;

/**
 * Only the exact CacheRecord class gets MediaTypeAdapter. Any other type returns null so Gson
 * keeps searching.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gsonContext, final TypeToken<T> type) {
        final Class aClass = type.getRawType();
        if (aClass == CacheRecord.class) {
            return (TypeAdapter<T>) new MediaTypeAdapter(gsonContext);
        }
        return null;
    }
}
