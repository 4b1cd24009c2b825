/*
 * Returns a new CockpitEnumTypeAdapter when the requested raw type is exactly CockpitEnumData; any
 * other type gets null, which tells Gson to consult its remaining factories.
 */
package com.flipkart.rome.datatypes.response.fintech.cockpit.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import cockpit.CockpitEnumData;

public final class StagFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == CockpitEnumData.class) {
            return (TypeAdapter<T>) new CockpitEnumTypeAdapter(gson);
        }
        return null;
    }
}
