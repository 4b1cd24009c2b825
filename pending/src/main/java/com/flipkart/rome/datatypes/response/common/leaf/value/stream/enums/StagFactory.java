package com.flipkart.rome.datatypes.response.common.leaf.value.stream.enums;

import streamenums.StreamValueType;
import streamenums.StreamValueTypeAdapter;

import com.google.gson.reflect.TypeToken;

import json.JsonMapper;
import json.JsonTypeAdapter;
import json.JsonTypeAdapterFactory;

@SuppressWarnings("unchecked")
public final class StagFactory implements JsonTypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeToken<T> type) {

        // Matching uses exact raw type equality, and the cast holds because the type was just
        // matched.
        if (type.getRawType() == StreamValueType.class) {
            return (JsonTypeAdapter<T>) new StreamValueTypeAdapter(gson);
        }

        // Null for every other type means that this factory does not handle it.
        return null;
    }
}
