/*
 * Supplies ResourceTypeAdapter only when Gson requests exactly FlagEntry, and returns null for all
 * other types so that Gson tries its other factories.
 */
package com.flipkart.rome.datatypes.response.sherlock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model5.FlagEntry;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    // Returns null for types this factory does not handle.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Each call builds a new adapter, and Gson caches the result for each type.
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) (type.getRawType() == FlagEntry.class
                ? new ResourceTypeAdapter(context) : null);
        return adapter;
    }

}
