package com.flipkart.rome.datatypes.response.phonepe;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import phonepe.PhonePeRequest;

public final class StagFactory implements TypeAdapterFactory {

    /**
     * Only PhonePeRequest is handled. Any other type gets null so another factory can supply its
     * adapter.
     */
    @Override public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == PhonePeRequest.class) {
            return (TypeAdapter<T>) new PhonePeRequestAdapter(gson);
        }
        return null;
    }
}
