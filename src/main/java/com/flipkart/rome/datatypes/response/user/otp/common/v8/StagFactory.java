package com.flipkart.rome.datatypes.response.user.otp.common.v8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.bundle2.ItemBundle;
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
     * Only ItemBundle is mapped, by exact class equality, so a subclass gets no adapter here and
     * every other type yields null.
     */
    private TypeAdapter<?> find(Gson context, TypeToken<?> type) {
        Class<?> rawType = type.getRawType();
        if (rawType == ItemBundle.class) {
            // A fresh adapter is built on every call and resolves its nested adapters from the
            // context it is given.
            return new OtpResponseTypeAdapter(context);
        }
        return null;
    }
}
