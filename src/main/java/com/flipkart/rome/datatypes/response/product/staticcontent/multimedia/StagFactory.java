/*
 * Gson factory that returns the multimedia adapter when the requested raw type is ItemGroup and
 * null for any other type, which tells Gson to try its next factory. The checks run in order and
 * the first match returns.
 */
package com.flipkart.rome.datatypes.response.product.staticcontent.multimedia;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.data.collections.ItemGroup;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ItemGroup.class) {
            return (TypeAdapter<T>) new ProductMultimediaTypeAdapter(gson);
        }
        if (app.data.collections.ItemGroup.class == type.getRawType()) {
            return (TypeAdapter<T>) new ZuluMultimediaAdapter(gson);
        }
        return null;
    }
}
