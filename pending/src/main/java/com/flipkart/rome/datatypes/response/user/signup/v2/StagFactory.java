package com.flipkart.rome.datatypes.response.user.signup.v2;

import gson.GsonContext;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import signup.SignUpResponse;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(GsonContext context, TypeToken<T> type) {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
                TypeAdapter<T> temp = (TypeAdapter<T>) find(context, type);
        return temp;
    }

    /**
     * Only SignUpResponse is mapped, by exact class equality; subclasses and every other type
     * yield null.
     */
    private TypeAdapter<?> find(GsonContext context, TypeToken<?> type) {
        Class<?> rawType = type.getRawType();
        if (rawType == SignUpResponse.class) {
            // A new adapter is created per call.
            return new SignUpResponseTypeAdapter(context);
        }
        return null;
    }
}
