/*
 * Gson adapter factory that returns a PincodeValidationAdapter for Flags and null for any other
 * type, letting Gson fall through to its remaining factories.
 */
package com.flipkart.mapi.model.validate;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.flags.Flags;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == Flags.class) {
            return (TypeAdapter<T>) new PincodeValidationAdapter(gson);
        }

        return null;
    }
}
