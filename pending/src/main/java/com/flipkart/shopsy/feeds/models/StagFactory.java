package com.flipkart.shopsy.feeds.models;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the generated TypeAdapter for StoryData.
 */
public final class StagFactory implements TypeAdapterFactory {

    /**
     * Matches the raw type exactly, so subclasses of StoryData and all other types get null from
     * this factory.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        if (type.getRawType() == StoryData.class) {
            return (TypeAdapter<T>) new StoryData$TypeAdapter(gson);
        }
        return null;
    }
}
