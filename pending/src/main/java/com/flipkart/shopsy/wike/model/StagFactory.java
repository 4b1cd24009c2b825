package com.flipkart.shopsy.wike.model;

import widget.ProductWidgetData;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies an adapter only for ProductWidgetData.
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final GsonContext gson, TypeToken<T> type) {
        // Only an exact raw-type match counts, and a new adapter is built on every call.
        // Subclasses and every other type get null.
        if (type.getRawType() == ProductWidgetData.class) {
            return (TypeAdapter<T>) new ProductWidgetTypeAdapter(gson);
        }
        return null;
    }

}
