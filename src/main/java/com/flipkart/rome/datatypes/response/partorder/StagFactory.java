/*
 * Gives Gson the hand-written adapters for the two partorder types, matched by exact raw class.
 */
package com.flipkart.rome.datatypes.response.partorder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == PartPriceInfo.class) {
            return (TypeAdapter<T>) new PartPriceInfoAdapter(gson);
        }
        if (rawType == PartPrice.class) {
            return (TypeAdapter<T>) new PartPriceAdapter(gson);
        }
        // Null tells Gson to fall through to its other factories, so subclasses of these types are
        // not handled here.
        return null;
    }
}
