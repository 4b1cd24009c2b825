/*
 * Gson factory that builds a new BnplDataAdapter whenever the requested raw type is exactly
 * WidgetDataModel.
 */
package com.flipkart.mapi.model.component.data.renderables.bnpl;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import widgetdata.WidgetDataModel;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == WidgetDataModel.class) {
            return (TypeAdapter<T>) new BnplDataAdapter(context);
        }
        // Returning null declines the type, so Gson moves on to its other factories.
        return null;
    }
}
