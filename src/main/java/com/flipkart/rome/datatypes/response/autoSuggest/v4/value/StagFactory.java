/*
 * Gson factory that picks an adapter for seven value classes by raw class. Each call constructs a
 * new adapter with the requesting Gson. AutoSuggestWidgetData is served by ContentValueAdapter. A
 * type that matches none of them gets null, so Gson moves on to its other factories.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import values.AutoSuggestWidgetData;
import values.BasicValue;
import values.MetaValue;
import values.StoreValue;
import values.SubTitleValue;
import values.SubTitledContentValue;
import values.TitledContentValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Because the test is ==, a subclass of a listed class is not matched. A parameterized
        // form of a listed class is matched, since only the raw type is compared.
        final Class<? super T> rawType = type.getRawType();
        if (rawType == SubTitleValue.class) {
            return (TypeAdapter<T>) new SubTitleValueAdapter(context);
        } else if (rawType == AutoSuggestWidgetData.class) {
            return (TypeAdapter<T>) new ContentValueAdapter(context);
        } else if (rawType == StoreValue.class) {
            return (TypeAdapter<T>) new StoreValueAdapter(context);
        } else if (rawType == SubTitledContentValue.class) {
            return (TypeAdapter<T>) new SubTitledContentValueAdapter(context);
        } else if (rawType == MetaValue.class) {
            return (TypeAdapter<T>) new MetaValueAdapter(context);
        } else if (rawType == TitledContentValue.class) {
            return (TypeAdapter<T>) new TitledContentValueAdapter(context);
        } else if (rawType == BasicValue.class) {
            return (TypeAdapter<T>) new BasicValueAdapter(context);
        } else {
            return null;
        }
    }
}
