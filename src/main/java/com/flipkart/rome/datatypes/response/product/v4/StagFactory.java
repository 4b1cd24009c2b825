/*
 * Gson factory that supplies PriceTypeAdapter when the requested raw type is TrackedItem and
 * returns null otherwise, so Gson falls through to its next factory.
 */
package com.flipkart.rome.datatypes.response.product.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.tracking.TrackedItem;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if ( type.getRawType( ) == TrackedItem.class ) {
            return (TypeAdapter<T>) new PriceTypeAdapter( gson );
        }
        return null;
    }
}
