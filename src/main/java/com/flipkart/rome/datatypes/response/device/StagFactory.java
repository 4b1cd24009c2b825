/*
 * Routes only SessionData, matched on its exact raw class, to a new DeviceInfoAdapter; for every
 * other type it returns null so Gson keeps looking among its other factories.
 */
package com.flipkart.rome.datatypes.response.device;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.session.state.SessionData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == SessionData.class) {
            return (TypeAdapter<T>) new DeviceInfoAdapter(gson);
        }
        return null;
    }
}
