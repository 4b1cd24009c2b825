/*
 * Supplies the hand-written PhonePeRequest adapter when Gson requests exactly that class; any
 * other type, including subclasses, gets null so Gson consults its remaining factories.
 */
package com.flipkart.rome.datatypes.response.phonepe;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import phonepe.PhonePeRequest;

public final class StagFactory implements TypeAdapterFactory {

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == PhonePeRequest.class) {
            return (TypeAdapter<T>) new PhonePeRequestAdapter(gson);
        }
        return null;
    }
}
