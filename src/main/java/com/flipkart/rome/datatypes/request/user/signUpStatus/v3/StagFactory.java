/*
 * Gson factory that returns a new SignUpStatusRequestTypeAdapter on each request whose raw type is
 * exactly LoginInfo. Any other type, subclasses included, gets null, so Gson tries its next
 * factory.
 */
package com.flipkart.rome.datatypes.request.user.signUpStatus.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.login.LoginInfo;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == LoginInfo.class) {
            return (TypeAdapter<T>) new SignUpStatusRequestTypeAdapter(gson);
        }

        return null;
    }
}
