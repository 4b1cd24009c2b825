/*
 * A Gson TypeAdapterFactory that builds the adapters in this package by exact raw class:
 * GroupIndex, ItemEntry and ItemSummary. It returns null for any other type, which lets Gson move
 * on to its other factories.
 */
package com.flipkart.rome.datatypes.response.reactBundle;

import app.model.index.GroupIndex;
import app.model.index.ItemEntry;
import app.model.index.ItemSummary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings({ "unchecked", "MismatchedQueryAndUpdateOfCollection", "ConstantConditions" })
public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // The == comparison means subclasses of these models never match. A new adapter is built
        // on every call, and the unchecked cast holds because the raw class was just matched.
        final Class<? super T> clazz = type.getRawType();
        if (clazz == GroupIndex.class) {
            return (TypeAdapter<T>) new DeploymentAdapter(gson);
        } else if (clazz == ItemEntry.class) {
            return (TypeAdapter<T>) new BundleAdapter(gson);
        } else if (clazz == ItemSummary.class) {
            return (TypeAdapter<T>) new PatchAdapter(gson);
        } else return null;
    }
}
