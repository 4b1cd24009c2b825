/*
 * A Gson factory that picks adapters by exact raw class. GenerateOtpRequest and
 * GenerateOtpResponse get the adapters in this package, and app.model.EmptyPayload gets
 * EmptyPayloadTypeAdapter. Every other type gets null, so Gson consults its next factory.
 */
package com.flipkart.rome.datatypes.request.user.generateotp.v8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import generateotp.GenerateOtpRequest;
import generateotp.GenerateOtpResponse;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw type is read once for the request and response checks. The EmptyPayload check
        // reads it again, with the same result.
        Class<? super T> rawType = type.getRawType();
        if (rawType == GenerateOtpRequest.class) {
            return (TypeAdapter<T>) new GenerateOtpRequestTypeAdapter(gson);
        } else if (rawType == GenerateOtpResponse.class) {
            return (TypeAdapter<T>) new GenerateOtpResponseTypeAdapter(gson);
        }
        if (app.model.EmptyPayload.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyPayloadTypeAdapter(gson);
        }
        return null;
    }
}
