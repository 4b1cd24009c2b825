/*
 * Gson factory that returns a new BuyNowDataAdapter when the requested raw type is exactly
 * BatchResponse.
 */
package com.flipkart.mapi.model.component.data.renderables.buynow;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model16.BatchResponse;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == BatchResponse.class) {
            return (TypeAdapter<T>) new BuyNowDataAdapter(context);
        }
        // Any other type gets null, which tells Gson to try its remaining factories.
        return null;
    }
}
