/*
 * Supplies a Gson adapter chosen by the exact raw class of the requested type: ItemSummary gets
 * EmiPriceAdapter, ItemDetail gets EmiInfoAdapter, and emi.EmiInfo gets EmiInfoTypeAdapter.
 * Subclasses do not match, and every other type gets null, so Gson moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import model.item.ItemDetail;
import model.item.ItemSummary;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ItemSummary.class) {
            return (TypeAdapter<T>) new EmiPriceAdapter(gson);
        } else if (rawType == ItemDetail.class) {
            return (TypeAdapter<T>) new EmiInfoAdapter(gson);
        }
        if (emi.EmiInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EmiInfoTypeAdapter(gson);
        }
        return null;
    }
}
