/*
 * A Gson TypeAdapterFactory that returns a new SignUpResponseTypeAdapter for SignUpResponse and
 * null for every other type, so Gson moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.user.signup.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import signup.SignUpResponse;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // The unchecked cast holds because find returns a SignUpResponse adapter only when T's raw
        // type is SignUpResponse, and returns null otherwise.
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
                TypeAdapter<T> temp = (TypeAdapter<T>) find(context, type);
        return temp;
    }

    private TypeAdapter<?> find(Gson context, TypeToken<?> type) {
        Class<?> rawType = type.getRawType();
        // == compares classes exactly, so a subclass of SignUpResponse is not matched here.
        if (rawType == SignUpResponse.class) {
            return new SignUpResponseTypeAdapter(context);
        }
        return null;
    }
}
