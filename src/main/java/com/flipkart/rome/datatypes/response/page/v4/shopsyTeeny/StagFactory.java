/*
 * Gson factory for the shopsyTeeny package that chooses by raw class. ListModel gets
 * ShopsyTeenyTypeAdapter, ComponentModel gets ShopsyTeenyTitleTypeAdapter, and any other type gets
 * null, so Gson tries later factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.shopsyTeeny;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.widget2.ComponentModel;
import app.widget2.ListModel;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw class is read once for both comparisons; type arguments on the token do not
        // affect the match.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ListModel.class) {
            return (TypeAdapter<T>) new ShopsyTeenyTypeAdapter(gson);
        } else if (rawType == ComponentModel.class) {
            return (TypeAdapter<T>) new ShopsyTeenyTitleTypeAdapter(gson);
        }
        return null;
    }
}
