package com.flipkart.mapi.model.locationService;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.address.AddressRecord;
import app.address.AddressWrapper;

import com.google.gson.reflect.TypeToken;

/**
 * Raw types are compared by identity, so subclasses of AddressRecord or AddressWrapper don't match
 * and fall through to null.
 */
public final class StagFactory implements TypeAdapterFactory {
    // Returns the generated adapter for the requested type, or null if this factory does not handle it.
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == AddressRecord.class) {
            return (TypeAdapter<T>) new AddressTypeAdapter(gson);
        }
        if (rawType == AddressWrapper.class) {
            return (TypeAdapter<T>) new ParameterizedAddressTypeAdapter(gson);
        }
        return null;
    }
}
