/*
 * Tells Gson to use ProductRequestAdapter when the requested raw type is exactly ProductRequest,
 * creating a new adapter on each call.
 */
package com.flipkart.rome.datatypes.request.influencer;

import app.model.request.ProductRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ProductRequest.class) return (TypeAdapter<T>) new ProductRequestAdapter(gson);
        // Returning null tells Gson this factory does not handle the type, so Gson tries its other
        // factories.
        return null;
    }
}
