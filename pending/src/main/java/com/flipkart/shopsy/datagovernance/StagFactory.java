package com.flipkart.shopsy.datagovernance;

import gson.GsonContext;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the generated adapters for two types. Returning null lets the context fall through to
 * other factories for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == WebViewDgEvent.class) {
            return (TypeAdapter<T>) new WebViewDgEvent$TypeAdapter(gson);
        }
        if (rawType == ContextInfo.class) {
            return (TypeAdapter<T>) new ContextInfo$TypeAdapter(gson);
        }
        return null;
    }
}
