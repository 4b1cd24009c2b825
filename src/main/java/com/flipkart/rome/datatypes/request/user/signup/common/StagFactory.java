/*
 * Gson factory that returns the credential adapter only when the requested raw type is exactly
 * CredentialData. For any other type, including subclasses, it returns null so that Gson tries its
 * other factories.
 */
package com.flipkart.rome.datatypes.request.user.signup.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.credential.CredentialData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == CredentialData.class) {
            return (TypeAdapter<T>) new SignupCredentialsTypeAdapter(gson);
        }
        return null;
    }
}
