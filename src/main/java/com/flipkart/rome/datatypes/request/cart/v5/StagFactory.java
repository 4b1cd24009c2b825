/*
 * Gson factory that hands out this package's adapters for the four cart request model classes. It
 * returns null for every other type, which lets Gson fall through to its next factory.
 */
package com.flipkart.rome.datatypes.request.cart.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Matching uses == on the raw class, so subclasses are not matched, and a type such as
        // List<BrowseCartRequest> falls through because its raw type is List. Each call builds a
        // new adapter; Gson caches the result per type within one Gson instance.
        if (rawType == cartrequest.BrowseCartRequest.class) {
            return (TypeAdapter<T>) new BrowseCartRequestAdapter(gson);
        }
        if (rawType == cartrequest.CartContext.class) {
            return (TypeAdapter<T>) new CartContextAdapter(gson);
        }
        if (rawType == cartrequest.ComboContext.class) {
            return (TypeAdapter<T>) new ComboContextAdapter(gson);
        }
        if (rawType == cartrequest.VoiceCartContext.class) {
            return (TypeAdapter<T>) new VoiceCartContextAdapter(gson);
        }
        return null;
    }
}
