/*
 * A Gson factory that returns a BottomBarItemTypeAdapter only when the requested raw type is
 * exactly DataItem, and null for every other type so that Gson keeps searching.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value;

import item.DataItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == DataItem.class) {
            return (TypeAdapter <T>) new BottomBarItemTypeAdapter(context);
        }
        return null;
    }
}
