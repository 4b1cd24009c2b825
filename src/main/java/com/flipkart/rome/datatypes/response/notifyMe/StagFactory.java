/*
 * Gson factory that returns a ToastActionTypeAdapter only when the requested raw type is exactly
 * ExtendedItem. Every other type gets null, which tells Gson to keep searching its other
 * registered factories.
 */
package com.flipkart.rome.datatypes.response.notifyMe;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.ext.ExtendedItem;

import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory for {@link ExtendedItem}.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == ExtendedItem.class) {
            return (TypeAdapter<T>) new ToastActionTypeAdapter(gson);
        }

        return null;
    }

}
