package com.flipkart.rome.datatypes.response.user.signupstatus.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model11.ParamsModel;
import com.google.gson.reflect.TypeToken;

/**
 * This is the factory class, which is used by type adapter to get the type adapter for
 * a specific type.
 */
public final class StagFactory implements TypeAdapterFactory {
    // depending on type of TypeToken<T>, we return the associated type adapter.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
                TypeAdapter<T> temp = (TypeAdapter<T>) find(context, type);
        return temp;
    }

    /**
     * Only ParamsModel is mapped, by exact class equality; subclasses and every other type yield
     * null.
     */
    private TypeAdapter<?> find(Gson context, TypeToken<?> type) {
        Class<?> rawType = type.getRawType();
        if (rawType == ParamsModel.class) {
            // A new adapter is created per call.
            return new SignUpStatusTypeAdapter(context);
        }
        return null;
    }
}
