/*
 * A Gson factory that returns PasswordRequestTypeAdapter for SecureSettings and
 * PasswordLoginRequestTypeAdapter for app.credentials.Credentials, matching on the exact raw
 * class. Every other type gets null, so Gson falls back to its other factories.
 */
package com.flipkart.rome.datatypes.request.user.password;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.secure.SecureSettings;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == SecureSettings.class) {
            return (TypeAdapter<T>) new PasswordRequestTypeAdapter(gson);
        }
        if (app.credentials.Credentials.class == type.getRawType()) {
            return (TypeAdapter<T>) new PasswordLoginRequestTypeAdapter(gson);
        }
        return null;
    }
}
