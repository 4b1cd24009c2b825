/*
 * Hands Gson the hand-written ProductWidgetTypeAdapter when the requested raw type is exactly
 * ProductWidgetData; subclasses do not match. For any other type it returns null, so Gson falls
 * back to its other factories.
 */
package com.flipkart.shopsy.wike.model;

import widget.ProductWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ProductWidgetData.class) {
            return (TypeAdapter<T>) new ProductWidgetTypeAdapter(gson);
        }
        return null;
    }

}
