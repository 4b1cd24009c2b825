/*
 * Tells Gson which hand-written adapter to use for four page-resource classes, constructing a new
 * adapter on each create call. Matching is by exact class, so subclasses are not covered.
 * Returning null for every other type lets Gson fall back to its other factories.
 */
package com.flipkart.mapi.model.component.newwidgetframework;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import proteus.page.PageResponse;

import proteus.page.ResourceBundle;

import proteus.page.ResourceItem;

import proteus.page.ResourceLists;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // The unchecked casts hold because each branch returns only when rawType is that adapter's
        // own target class.
        if (rawType == ResourceLists.class) {
            return (TypeAdapter<T>) new ProteusPageTypeAdapter(gsonContext);
        }
        if (rawType == ResourceItem.class) {
            return (TypeAdapter<T>) new IdKeyTypeAdapter(gsonContext);
        }
        if (rawType == PageResponse.class) {
            return (TypeAdapter<T>) new ComponentResponseTypeAdapter(gsonContext);
        }
        if (rawType == ResourceBundle.class) {
            return (TypeAdapter<T>) new ProteusTypeAdapter(gsonContext);
        }
        return null;
    }
}
