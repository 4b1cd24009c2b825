/*
 * Gson factory that maps TransactWidget to TransactWidgetSkippingAdapter and
 * RemoveItemConfirmationWidgetData to TransactWidgetDataAdapter, and returns null for every other
 * type.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import transact.RemoveItemConfirmationWidgetData;
import transact.TransactWidget;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Comparison is by exact raw class, so subclasses fall through to null and Gson consults
        // its remaining factories. Each matching call builds a new adapter, and the unchecked cast
        // holds because the raw type has just been matched.
        Class<? super T> rawType = type.getRawType();
        if (rawType == TransactWidget.class) {
            return (TypeAdapter<T>) new TransactWidgetSkippingAdapter(gson);
        } else if (rawType == RemoveItemConfirmationWidgetData.class) {
            return (TypeAdapter<T>) new TransactWidgetDataAdapter(gson);
        }
        return null;
    }
}
