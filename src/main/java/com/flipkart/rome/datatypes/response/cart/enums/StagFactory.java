/*
 * Gson factory that supplies an EmptyObjectAdapter for EmptyPayload and returns null for every
 * other type, which lets Gson go on to its other factories.
 */
package com.flipkart.rome.datatypes.response.cart.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model.EmptyPayload;
import com.google.gson.reflect.TypeToken;

/**
 * Factory class for creating the EmptyObjectAdapter.
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The raw class is compared by identity, so a subclass of EmptyPayload does not match.
        if (rawType == EmptyPayload.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }
        return null;
    }


}

//Stag Factory end
