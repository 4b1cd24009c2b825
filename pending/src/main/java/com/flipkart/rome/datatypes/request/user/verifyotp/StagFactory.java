package com.flipkart.rome.datatypes.request.user.verifyotp;

import jsonbind.GsonContext;
import jsonbind.TypeAdapter;
import jsonbind.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.model13.StoredPayload;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson,
                                     TypeToken<T> typeToken) {
        // Only the exact StoredPayload class matches. Subclasses and every other type get null
        // from this factory.
        if (typeToken.getRawType() == StoredPayload.class) {
            return (TypeAdapter<T>) new VerifyOtpAdapter(gson);
        }
        return null;
    }
}
