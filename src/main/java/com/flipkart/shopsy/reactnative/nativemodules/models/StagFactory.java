/*
 * Gson factory that picks a hand-written adapter by exact raw class: VersionedData gets a new
 * VersionedDataAdapter and TimeDelta a new TimeDeltaAdapter, each built with the requesting Gson.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models;

import app.data.TimeDelta;
import app.data.VersionedData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> com.google.gson.TypeAdapter<T> create(Gson context, com.google.gson.reflect.TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == VersionedData.class) {
            return (com.google.gson.TypeAdapter<T>) new VersionedDataAdapter(context);
        } else if (rawType == TimeDelta.class) {
            return (com.google.gson.TypeAdapter<T>) new TimeDeltaAdapter(context);
        } else {
            // Returning null tells Gson to try its other factories, and this also happens for
            // subclasses of the two models.
            return null;
        }
    }
}
