package com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value;

import item.DataItem;

import jsonadapter.GsonContext;
import jsonadapter.TypeAdapter;
import jsonadapter.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies an adapter for DataItem only. Every other type gets null.
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(GsonContext context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == DataItem.class) {
            return (TypeAdapter <T>) new BottomBarItemTypeAdapter(context);
        }
        return null;
    }
}
