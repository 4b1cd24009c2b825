/*
 * Gson factory for the two error types: ErrorInfo gets ErrorResponseTypeAdapter and ErrorDetails
 * gets ErrorDetailTypeAdapter, each built new with the calling Gson. Types are matched by exact
 * raw class, and returning null for anything else lets Gson consult its other factories.
 */
package com.flipkart.mapi.model.msignup;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.error.ErrorDetails;
import app.error.ErrorInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == ErrorInfo.class) {
            return (TypeAdapter<T>) new ErrorResponseTypeAdapter(gson);
        }
        else if (rawType == ErrorDetails.class) {
            return (TypeAdapter<T>) new ErrorDetailTypeAdapter(gson);
        }
        return null;
    }
}
