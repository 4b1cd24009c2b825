/*
 * Gson factory that hands out the two adapters in this package by exact raw type, building a new
 * adapter on each call.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.adapter.PrimaryTypeAdapter;
import app.adapter.SecondaryTypeAdapter;

import com.google.gson.reflect.TypeToken;

/**
 * GSON TypeAdapterFactory for Stag.
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is what it is
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == PrimaryTypeAdapter.class) {
            return (TypeAdapter<T>) new RenderableComponentsAdapter(gson);
        } else if (rawType == SecondaryTypeAdapter.class) {
            return (TypeAdapter<T>) new RenderableComponentsGroupAdapter(gson);
        }
        // Null tells Gson that this factory does not handle the type, so subclasses and every
        // other type fall through to the remaining factories.
        return null;
    }
}
