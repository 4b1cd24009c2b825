/*
 * Picks an adapter for four model types by exact raw-type comparison and returns null for anything
 * else, so Gson moves on to other factories. Each call builds a new adapter instance. ValueWrapper
 * gets special handling because its adapter needs the wrapped value's type.
 */
package com.flipkart.rome.datatypes.response.common.leaf;

import app.channel.model.EventData;
import app.channel.model.ChannelEvents;
import wrapper.ValueWrapper;
import app.channel.model.GlobalCtaConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> rawType = type.getRawType();

        if (rawType == GlobalCtaConfig.class) {
            return (TypeAdapter<T>) new GlobalCtaConfigAdapter(gson);
        } else if (rawType == EventData.class) {
            return (TypeAdapter<T>) new EventAdapter(gson);
        } else if (rawType == ChannelEvents.class) {
            return (TypeAdapter<T>) new ChannelEventsAdapter(gson);
        } else if (rawType == ValueWrapper.class) {
            // For a parameterized ValueWrapper<X>, the first type argument X becomes the value
            // type. For example, ValueWrapper<String> passes String.class, so "value" is handled
            // by Gson's string adapter.
            Type modelType = type.getType();

            if (modelType instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) modelType).getActualTypeArguments();
                return new TrackedActionAdapter(gson, types[0]);
            }
            // Raw ValueWrapper: the value type falls back to Object
            TypeToken objectToken = TypeToken.get(Object.class);
            return new TrackedActionAdapter(gson, objectToken.getType());
        }

        return null;
    }
}
