/*
 * Gson factory that returns ForActivityResultTypeAdapter only for the exact ForActivityResult
 * class. For every other type it returns null, so Gson keeps looking through its remaining
 * factories.
 */
package com.flipkart.shopsy.redux.navigation.args;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ForActivityResult.class) {
            return (TypeAdapter<T>) new ForActivityResultTypeAdapter(gson);
        }
        return null;
    }
}
