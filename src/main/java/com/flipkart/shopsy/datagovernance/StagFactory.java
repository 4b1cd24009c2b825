/*
 * Gson adapter factory that returns the hand-written adapters for WebViewDgEvent and ContextInfo,
 * matching only the exact raw class, and returns null for any other type so Gson tries its
 * remaining factories.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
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
