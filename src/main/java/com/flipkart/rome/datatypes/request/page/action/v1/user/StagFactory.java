/*
 * Gson factory that returns a new adapter when the requested raw type is exactly PhoneLookupData,
 * PhoneRequestData or PhoneResponseData. Each adapter is paired with its own class, and for any
 * other type the factory returns null so Gson falls back to its other factories.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import phone.PhoneLookupData;
import phone.PhoneRequestData;
import phone.PhoneResponseData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Each comparison is by identity, so subclasses of these classes are not matched by this
        // factory.
        if (rawType == PhoneLookupData.class) {
            return (TypeAdapter<T>) new OtpRequestActionAdapter(gson);
        } else if (rawType == PhoneRequestData.class) {
            return (TypeAdapter<T>) new LoginActionAdapter(gson);
        } else if (rawType == PhoneResponseData.class) {
            return (TypeAdapter<T>) new OtpVerifyActionAdapter(gson);
        }
        return null;
    }
}
