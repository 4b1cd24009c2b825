package com.flipkart.shopsy.utils.payments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.welbenia.WelbeNiaEvent;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only WelbeNiaEvent gets this adapter; returning null leaves other types to the other
        // factories.
        if (type.getRawType() == WelbeNiaEvent.class) {
            return (TypeAdapter<T>) new PaymentResponseAdapter(gson);
        }
        return null;
    }
}
