/*
 * Gson factory that hands out the adapters for this package's two models, matching only the exact
 * raw type, so subclasses are not covered. Returning null for any other type lets Gson fall
 * through to its remaining factories.
 */
package com.flipkart.mapi.model.models.aggregatecta;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == PriceTitle.class) {
            return (TypeAdapter<T>) new PriceTitleTypeAdapter(gson);
        }
        else if (rawType == AggregatePrices.class) {
            return (TypeAdapter<T>) new AggregatePricesTypeAdapter(gson);
        }
        return null;
    }
}
