/*
 * Gson factory that supplies the hand-written WidgetDescription adapter for exactly that raw type
 * and returns null for every other type, so Gson goes on to its other factories.
 */
package com.flipkart.shopsy.browse.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == WidgetDescription.class) {
            return (TypeAdapter<T>) new WidgetDescription$TypeAdapter(gson);
        }
        return null; // this factory doesn't handle this type
    }
}
