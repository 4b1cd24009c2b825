/*
 * Supplies Gson with AffordabilityAdapter for Session and TextActionAdapter for Record, and builds
 * a new adapter on each call.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.abb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import payload.Record;
import payload.Session;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
       	final Class<? super T> rawType = type.getRawType();
        // Raw types are compared with ==, so only the exact classes match. Subclasses and all
        // other types get null, which tells Gson to ask its next factory.
        if (rawType == Session.class) {
            return (TypeAdapter<T>) new AffordabilityAdapter(gsonContext);
        } if (rawType == Record.class) {
            return (TypeAdapter<T>) new TextActionAdapter(gsonContext);
        }
        return null;
    }
}
