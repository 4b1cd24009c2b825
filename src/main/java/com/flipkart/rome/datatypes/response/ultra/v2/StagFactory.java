/*
 * Supplies this package's adapters to Gson for exactly five model classes. Any other type gets
 * null, so Gson falls back to its other factories. Each call builds a new adapter instance, which
 * Gson normally caches per type.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import model.AppConfig;
import model.ClientConfig;
import model.CompanyConfig;
import model.ConfigMenuItem;
import model.ConfigSupportedPlatform;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Comparing raw classes with == ignores generic parameters and never matches a subclass of
        // the five models.
        Class<? super T> rawType = type.getRawType();
        if (rawType == CompanyConfig.class) {
            // The unchecked cast holds because T's raw type was just found to be CompanyConfig.
            return (TypeAdapter<T>) new CompanyConfigTypeAdapter(gson);
        }
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfigTypeAdapter(gson);
        }
        if (rawType == ConfigMenuItem.class) {
            return (TypeAdapter<T>) new LinkTypeAdapter(gson);
        }
        if (rawType == ConfigSupportedPlatform.class) {
            return (TypeAdapter<T>) new PlatformTypeAdapter(gson);
        }
        if (rawType == ClientConfig.class) {
            return (TypeAdapter<T>) new ClientConfigTypeAdapter(gson);
        }
        return null;
    }
}
