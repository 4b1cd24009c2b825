/*
 * Gson factory that returns a StoryData$TypeAdapter only when the raw type is exactly StoryData,
 * not a subclass; any other type gets null, so Gson falls through to its other factories.
 */
package com.flipkart.shopsy.feeds.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the generated TypeAdapter for StoryData.
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == StoryData.class) {
            return (TypeAdapter<T>) new StoryData$TypeAdapter(gson);
        }
        return null;
    }
}
