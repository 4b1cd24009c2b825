/*
 * Gson factory that returns PincodeLocationAdapter when LocationResponse is requested and null for
 * every other type.
 */
package com.flipkart.rome.datatypes.response.location;

import location.LocationResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    /**
     * Compares raw classes by identity, so only LocationResponse itself matches, not its
     * subclasses.
     */
    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == LocationResponse.class) {
            return (TypeAdapter<T>) new PincodeLocationAdapter(gson);
        }
        return null;
    }
}
