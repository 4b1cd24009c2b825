/*
 * Gson factory that hands out the two adapters of this package by raw class: RequestPayload gets
 * SuggestResponseAdapter and SuggestItem gets SuggestItemAdapter, each built with the asking Gson.
 * Any other type yields null, which tells Gson to try its next factory.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4;

import app.payload.RequestPayload;
import app.payload.SuggestItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // The == test matches only the exact class, so a subclass of RequestPayload falls through
        // to null.
        if (rawType == RequestPayload.class) {
            return (TypeAdapter<T>) new SuggestResponseAdapter(context);
        } else if (rawType == SuggestItem.class) {
            return (TypeAdapter<T>) new SuggestItemAdapter(context);
        } else {
            return null;
        }
    }
}
