/*
 * Gson factory that returns a DiscJockeyWidgetAdapter for DataRecord and a WidgetRequestAdapter
 * for telbefen.SerializedPayload, matching each by its exact raw class.
 */
package com.flipkart.rome.datatypes.response.discjockey;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.data.DataRecord;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // A new adapter is built on each call. The null at the end tells Gson to ask its other
        // factories for any type not listed here.
        if (type.getRawType() == DataRecord.class) {
            return (TypeAdapter<T>) new DiscJockeyWidgetAdapter(gson);
        }
        if (telbefen.SerializedPayload.class == type.getRawType()) {
            return (TypeAdapter<T>) new WidgetRequestAdapter(gson);
        }
        return null;
    }
}
