/*
 * Lets Gson use StreamValueTypeAdapter for StreamValueType only; any other type gets null, so Gson
 * asks its other registered factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.stream.enums;

import streamenums.StreamValueType;
import streamenums.StreamValueTypeAdapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

@SuppressWarnings("unchecked")
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // Uses exact class identity rather than isAssignableFrom, so only the raw class itself
        // matches.
        if (type.getRawType() == StreamValueType.class) {
            return (TypeAdapter<T>) new StreamValueTypeAdapter(gson);
        }

        return null;
    }
}
