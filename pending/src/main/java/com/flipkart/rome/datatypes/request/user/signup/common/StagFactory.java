package com.flipkart.rome.datatypes.request.user.signup.common;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import app.model.credential.CredentialData;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the credential adapter only for exactly CredentialData; subclasses and every other type
 * get null.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == CredentialData.class) {
            return (TypeAdapter<T>) new SignupCredentialsTypeAdapter(gson);
        }
        return null;
    }
}
