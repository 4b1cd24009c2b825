/*
 * Gson factory that supplies EmptyObjectAdapter only when the requested raw type is exactly
 * EmptyObject. It declines every other type by returning null, so Gson asks its next factory.
 */
package com.flipkart.rome.datatypes.response.amp.media.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import model.EmptyObject;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == EmptyObject.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }
        return null;
    }
}
