/*
 * Hands Gson an AspectTabsTypeAdapter only when the requested raw type is exactly
 * AspectTabsWidgetData. For every other type, including subclasses, it returns null so Gson falls
 * back to its remaining factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData;

import widgets.AspectTabsWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == AspectTabsWidgetData.class) {
            return (TypeAdapter<T>) new AspectTabsTypeAdapter(gson);
        }
        return null;
    }
}
