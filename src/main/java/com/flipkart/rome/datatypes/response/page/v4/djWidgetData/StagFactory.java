/*
 * Gson factory that supplies ProductWidgetAdapter for ModelSection and ViewWidgetAdapter for
 * ModelItem. For every other type it returns null, so Gson tries its other factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.djWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import X8.ModelItem;
import X8.ModelSection;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gc, final TypeToken<T> tt) {
        final Class<? super T> rawType = tt.getRawType();
        // The == test on the raw class means subclasses of ModelSection or ModelItem are not
        // matched here.
        if (rawType == ModelSection.class) {
            return (TypeAdapter<T>) new ProductWidgetAdapter(gc);
        } else if (rawType == ModelItem.class) {
            return (TypeAdapter<T>) new ViewWidgetAdapter(gc);
        }
        return null;
    }
}
