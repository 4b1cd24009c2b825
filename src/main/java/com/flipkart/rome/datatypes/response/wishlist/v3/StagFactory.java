/*
 * Gson factory that returns a new StatusResponseAdapter or ProductIdsResponseAdapter when asked
 * for exactly those classes, passing the Gson instance through.
 */
package com.flipkart.rome.datatypes.response.wishlist.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import wishlist.ProductIdsResponse;
import wishlist.StatusResponse;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
        // The raw class is compared with ==, so subclasses and every other type fall through to
        // null, which lets Gson try its next factory.
        Class<? super T> rawType = type.getRawType();
        if (rawType == StatusResponse.class) {
            return (TypeAdapter<T>) new StatusResponseAdapter(context);
        }
        if (rawType == ProductIdsResponse.class) {
            return (TypeAdapter<T>) new ProductIdsResponseAdapter(context);
        }
        return null;
    }
}
