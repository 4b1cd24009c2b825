/*
 * Gson factory that supplies adapters for exactly two widget classes, AutoSuggestWidget and
 * EmptyWidget, comparing raw classes with ==, so subclasses fall through.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.widget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (autosuggest.AutoSuggestWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AutoSuggestWidgetAdapter(gson);
        }
        if (autosuggest.EmptyWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EmptyWidgetAdapter(gson);
        }
        // Null tells Gson to ask its next registered factory for this type.
        return null;
    }
}
