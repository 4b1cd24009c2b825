/*
 * Returns ExchangePriceAdapter for exactly CountData and ExchangeInfoTypeAdapter for exactly
 * exchange.ExchangeInfo. Any other requested type gets null, so Gson falls through to its
 * remaining factories, and each matching call builds a fresh adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import varys.counter.CountData;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == CountData.class) {
            return (TypeAdapter<T>) new ExchangePriceAdapter(gson);
        }
        if (exchange.ExchangeInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ExchangeInfoTypeAdapter(gson);
        }
        return null;
    }
}
