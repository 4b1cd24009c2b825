/*
 * Gson factory that supplies the hand-written adapters for ShareRequest and ShareLinkRequest,
 * choosing by the requested raw class.
 */
package com.flipkart.rome.datatypes.response.gap.share.requests;

import share.ShareLinkRequest;
import share.ShareRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    /**
     * Uses == on the raw class, so subclasses do not match. Returning null tells Gson this factory
     * does not handle the type. The unchecked cast holds because each branch runs only when T's
     * raw class is the adapter's type.
     */
    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == ShareRequest.class) {
            return (TypeAdapter<T>) new ShareRequestAdapter(gson);
        } else if (rawType == ShareLinkRequest.class) {
            return (TypeAdapter<T>) new ShareLinkRequestAdapter(gson);
        }
        return null;
    }
}
