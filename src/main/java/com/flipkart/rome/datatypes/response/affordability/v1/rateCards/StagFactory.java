/*
 * Hands Gson one adapter per supported type, chosen by an exact raw-class match on the requested
 * type token. Each call builds a new adapter, and its constructor asks the same Gson for its
 * nested adapters. When this factory is registered, those requests come back here; for example,
 * the Container adapter asks for the Document adapter.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.document.Container;
import app.document.Document;
import app.document.Entry;
import app.document.Flag;
import app.document.ItemList;

import com.google.gson.reflect.TypeToken;

/**
 * Stag Snippet factory for creating type adapter for given type token.
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ItemList.class) {
            // The unchecked cast holds because the raw type was matched just above.
            return (TypeAdapter<T>) new ProductInfoAdapter(gson);
        } else if (rawType == Container.class) {
            return (TypeAdapter<T>) new ProductAffordabilityAdapter(gson);
        } else if (rawType == Entry.class) {
            return (TypeAdapter<T>) new ActionAdapter(gson);
        } else if (rawType == Document.class) {
            return (TypeAdapter<T>) new RateCardAdapter(gson);
        } else if (rawType == Flag.class) {
            return (TypeAdapter<T>) new RateCardCellAdapter(gson);
        }
        // Exact equality means subclasses of the listed types are not matched; they and all other
        // types get null, so Gson moves on to its other factories.
        return null;
    }
}
