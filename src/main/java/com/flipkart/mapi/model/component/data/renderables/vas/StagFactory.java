/*
 * Gson factory that maps five classes of this package, each to a newly built adapter of its own,
 * and declines everything else.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Matching is by class identity, so a subclass of one of these classes falls through and
        // gets no adapter here.
        if (rawType == VasBasicData.class) {
            return (TypeAdapter<T>) new VasBasicDataAdapter(context);
        } else if (rawType == VasProductData.class) {
            return (TypeAdapter<T>) new VasProductDataAdapter(context);
        } else if (rawType == VasStoreData.class) {
            return (TypeAdapter<T>) new VasStoreDataTypeAdapter(context);
        } else if (rawType == VasAttribute.class) {
            return (TypeAdapter<T>) new VasAttributeAdapter(context);
        } else if (rawType == VasProductSelection.class) {
            return (TypeAdapter<T>) new VasProductSelectionTypeAdapter(context);
        }
        // Null lets Gson fall back to its other factories.
        return null;
    }
}
