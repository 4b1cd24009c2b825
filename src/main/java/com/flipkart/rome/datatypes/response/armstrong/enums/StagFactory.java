/*
 * Gson factory that hands out this package's adapters for ArmstrongResponse and
 * common.EmptyObject, matching on the exact raw class.
 */
package com.flipkart.rome.datatypes.response.armstrong.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import Q7.ArmstrongResponse;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == ArmstrongResponse.class) {
            return (TypeAdapter<T>) new ArmstrongResponseAdapter(gson);
        }
        if (common.EmptyObject.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
        // other factories.
        return null;
    }
}
