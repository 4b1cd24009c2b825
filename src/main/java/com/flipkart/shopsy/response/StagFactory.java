/*
 * Gson factory that maps BrandModel and OrdersResponse to their hand-written adapters and declines
 * every other type. A new adapter instance is built for each create call.
 */
package com.flipkart.shopsy.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import models.BrandModel;
import models.OrdersResponse;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // The raw type is compared with ==, so subclasses of the two models are not matched and
        // fall through to null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == BrandModel.class) {
            return (TypeAdapter<T>) new BrandModelTypeAdapter(context);
        } else if (rawType == OrdersResponse.class) {
            return (TypeAdapter<T>) new OrdersResponseTypeAdapter(context);
        }
        // Returning null tells Gson to try the next factory for this type.
        return null;
    }
}
