/*
 * Gson factory that returns a new adapter for MLoginType, ErrorResponse or UpdateResponse. It
 * matches on the exact raw class, so subclasses of these types are not covered.
 */
package com.flipkart.mapi.model.mlogin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import login.ErrorResponse;
import login.UpdateResponse;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    // Returns the generated adapter for the requested type, or null if this factory does not handle it.
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == MLoginType.class) {
            return (TypeAdapter<T>) new MLoginTypeAdapter(gson);
        }
        if (rawType == ErrorResponse.class) {
            return (TypeAdapter<T>) new ErrorResponseTypeAdapter(gson);
        }
        if (rawType == UpdateResponse.class) {
            return (TypeAdapter<T>) new UpdateResponseTypeAdapter(gson);
        }
        // Returning null lets Gson try the next registered factory or fall back to its own
        // adapters.
        return null;
    }
}
