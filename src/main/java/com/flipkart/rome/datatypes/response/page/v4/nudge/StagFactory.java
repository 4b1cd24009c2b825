/*
 * Supplies the four nudge adapters to Gson by comparing the requested raw class against each model
 * class in turn. Each match creates a new adapter from the given Gson instance, and any other type
 * gets null.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import nudgemodel.NudgeData;
import nudgemodel.NudgeIdData;
import nudgemodel.NudgeMapData;
import nudgemodel.EmptyNudgeData;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == NudgeData.class) {
            return (TypeAdapter<T>) new NudgeDataTypeAdapter(gson);
        }
        if (rawType == NudgeIdData.class) {
            return (TypeAdapter<T>) new NudgeIdDataTypeAdapter(gson);
        }
        if (rawType == NudgeMapData.class) {
            return (TypeAdapter<T>) new NudgeMapDataTypeAdapter(gson);
        }
        if (rawType == EmptyNudgeData.class) {
            return (TypeAdapter<T>) new EmptyNudgeDataTypeAdapter(gson);
        }
        // Returning null tells Gson that this factory does not handle the type, so Gson moves on
        // to its remaining factories.
        return null;
    }

}
