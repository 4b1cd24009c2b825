/*
 * Gson factory for the wishlist v2 types. SyncConfig gets a WishlistActionsAdapter, SyncPreference
 * gets a WishlistButtonAdapter and EmptyPayload gets an EmptyPayloadAdapter, each created new on
 * every call.
 */
package com.flipkart.rome.datatypes.response.wishlistv2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.EmptyPayload;
import app.sync.SyncConfig;
import app.sync.SyncPreference;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == SyncConfig.class) {
            return (TypeAdapter<T>) new WishlistActionsAdapter(context);
        }
        if (rawType == SyncPreference.class) {
            return (TypeAdapter<T>) new WishlistButtonAdapter(context);
        }
        if (rawType == EmptyPayload.class) {
            return (TypeAdapter<T>) new EmptyPayloadAdapter(context);
        }
        // Returning null for any other raw class, subclasses included, lets Gson fall through to
        // the next registered factory.
        return null;
    }
}
