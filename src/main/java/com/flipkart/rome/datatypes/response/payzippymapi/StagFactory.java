/*
 * Returns the hand-written PayZippyResponse adapter when Gson asks for exactly that class, and
 * null for every other type so Gson keeps searching its other factories.
 */
package com.flipkart.rome.datatypes.response.payzippymapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import payzippy.PayZippyResponse;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == PayZippyResponse.class) {
            return (TypeAdapter<T>) new PayZippyResponseAdapter(gson);
        }
        return null;
    }
}
