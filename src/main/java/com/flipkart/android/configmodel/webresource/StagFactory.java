/*
 * Serves the three web resource models by exact raw-type match, building a new adapter per call.
 * It returns null otherwise, so Gson falls back to other factories.
 */
package com.flipkart.android.configmodel.webresource;

import app.webconfig.AppConfig;
import app.webconfig.StaticFile;
import app.webconfig.WebResourceConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters of the web resource config models; null for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == WebResourceConfig.class) {
            return (TypeAdapter<T>) new WebResourceConfigTypeAdapter(gson);
        }
        // This AppConfig is app.webconfig.AppConfig, not the configmodel package's AppConfig; the
        // == check keeps the two classes apart.
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new WebResourceAppTypeAdapter(gson);
        }
        if (rawType == StaticFile.class) {
            return (TypeAdapter<T>) new WebResourceFileTypeAdapter(gson);
        }
        return null;
    }
}
