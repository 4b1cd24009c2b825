/*
 * Gson factory that chooses an adapter by the exact raw class of the requested type.
 * SuggestRequest gets SuggestRequestAdapter, HistoryItem gets HistoryItemAdapter, and two
 * model.order classes get their own adapters; any other type gets null, so Gson moves on to its
 * next factory.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import autosuggest.HistoryItem;
import autosuggest.SuggestRequest;

/**
 * Creates the adapters for the autosuggest v4 request types.
 **/
public final class StagFactory implements TypeAdapterFactory {
    /**
     * The casts are unchecked, but each branch runs only when the raw type equals the type that
     * its adapter handles.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        // The comparison uses ==, so a subclass of these types does not match and falls through to
        // null.
        if (rawType == SuggestRequest.class) {
            return (TypeAdapter<T>) new SuggestRequestAdapter(gson);
        } else if (rawType == HistoryItem.class) {
            return (TypeAdapter<T>) new HistoryItemAdapter(gson);
        }

        if (model.order.OrderInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AutoSuggestRequestTypeAdapter(gson);
        }
        if (model.order.OrderItem.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AutoSuggestHistoryTypeAdapter(gson);
        }
        // Returning null is how a TypeAdapterFactory tells Gson that it does not handle this type.
        return null;
    }
}
