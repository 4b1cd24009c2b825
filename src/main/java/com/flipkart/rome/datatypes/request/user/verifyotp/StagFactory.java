/*
 * Routes Gson's requests for StoredPayload to VerifyOtpAdapter. create matches the raw class by
 * identity and returns null for any other type, leaving that type to Gson's other factories.
 */
package com.flipkart.rome.datatypes.request.user.verifyotp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.model13.StoredPayload;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> typeToken) {
        if (typeToken.getRawType() == StoredPayload.class) {
            return (TypeAdapter<T>) new VerifyOtpAdapter(gson);
        }
        return null;
    }
}
