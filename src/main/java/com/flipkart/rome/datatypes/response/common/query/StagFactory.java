/*
 * Tells Gson which adapter handles each query type: EmptyQuery goes to QueryEmptyAdapter and
 * ValueRecord goes to QueryChangeAdapter, matched on the exact raw class.
 */
package com.flipkart.rome.datatypes.response.common.query;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model15.EmptyQuery;
import app.model15.ValueRecord;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == EmptyQuery.class) {
            return (TypeAdapter<T>) new QueryEmptyAdapter(gson);
        }
        if(rawType == ValueRecord.class) {
            return (TypeAdapter<T>) new QueryChangeAdapter(gson);
        }
        // Null tells Gson this factory does not handle the type, so Gson tries its other
        // factories.
        return null;
    }
}
