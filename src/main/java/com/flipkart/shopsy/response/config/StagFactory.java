/*
 * Gson factory that returns AppConfigTypeAdapter for AppConfig and null for every other type,
 * leaving those types to other factories.
 */
package com.flipkart.shopsy.response.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Because the match uses ==, subclasses of AppConfig are not handled by this factory.
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfigTypeAdapter(context);
        }
        return null;
    }
}
