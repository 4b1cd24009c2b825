/*
 * Gson factory that maps AbWrapper and AbId to new instances of their adapters, matched by exact
 * raw class. It returns null for every other type, which tells Gson to try its next factory.
 */
package com.flipkart.rome.datatypes.response.common.ab;

import abmodel.AbId;
import abmodel.AbWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == AbWrapper.class) {
            return (TypeAdapter<T>) new AbWrapperAdapter(gson);
        }
        if (rawType == AbId.class) {
            return (TypeAdapter<T>) new AbIdAdapter(gson);
        }
        return null;
    }
}
