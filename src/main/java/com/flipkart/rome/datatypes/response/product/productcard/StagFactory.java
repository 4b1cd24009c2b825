/*
 * Gson factory for the productcard package: ServiceConfig gets a new ProductCardTypeAdapter and
 * data.settings.SettingsEntry gets a new SettingsEntryTypeAdapter, each built with the requesting
 * Gson. Raw types are compared exactly, and every other type returns null so Gson asks its next
 * factory.
 */
package com.flipkart.rome.datatypes.response.product.productcard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model.settings.ServiceConfig;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gsonContext, final TypeToken<T> type) {
        final Class aClass = type.getRawType();
        if (aClass == ServiceConfig.class) {
            return (TypeAdapter<T>) new ProductCardTypeAdapter(gsonContext);
        }
        if (data.settings.SettingsEntry.class == type.getRawType()) {
            return (TypeAdapter<T>) new SettingsEntryTypeAdapter(gsonContext);
        }
        return null;
    }
}
