/*
 * Gson factory that routes ElementEvent to its single shared adapter instance.
 */
package com.flipkart.shopsy.reactnative.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class RNDGEventTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // This is an exact raw-type match, so subclasses are not covered; returning null tells
        // Gson to ask its next factory.
        if (type.getRawType() == ElementEvent.class) {
            return (TypeAdapter<T>) ElementEventTypeAdapter.INSTANCE;
        } else {
            return null;
        }
    }
}
