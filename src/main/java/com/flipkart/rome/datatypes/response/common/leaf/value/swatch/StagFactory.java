/*
 * Gson factory that supplies SwatchAttributeAdapter only for the exact class SwatchAttribute. It
 * returns null for anything else so Gson keeps searching other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import swatchmodel.SwatchAttribute;

public final class StagFactory implements TypeAdapterFactory{
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        @SuppressWarnings("unchecked")
        Class<? super T> rawType = type.getRawType();
        // The Gson instance is passed on so the adapter can fetch the option adapter it wraps in a
        // list.
        if (rawType == SwatchAttribute.class) {
            return (TypeAdapter<T>) new SwatchAttributeAdapter(gson);
        }
        return null;
    }
}
