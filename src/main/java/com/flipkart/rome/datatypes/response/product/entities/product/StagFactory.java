/*
 * Gson factory that returns a new VideoInfoTypeAdapter only when the requested raw type is exactly
 * SessionRecord, and null for every other type so Gson falls through to its other factories.
 */
package com.flipkart.rome.datatypes.response.product.entities.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model.session2.SessionRecord;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gsonContext, final TypeToken<T> type) {
        final Class aClass = type.getRawType();
        if (aClass == SessionRecord.class) {
            return (TypeAdapter<T>) new VideoInfoTypeAdapter(gsonContext);
        }
        return null;
    }
}
