/*
 * Lets Gson build the hand-written adapters for offers.Promotions and offers.Benefits when this
 * factory is registered with it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Matching uses the exact raw class, so subclasses are not matched, and each call builds a
        // new adapter instance.
        final Class<? super T> rawType = type.getRawType();
        if (offers.Promotions.class == rawType) {
            return (TypeAdapter<T>) new PromotionsTypeAdapter(context);
        } else if (offers.Benefits.class == rawType) {
            return (TypeAdapter<T>) new BenefitsTypeAdapter(context);
        } else {
            // Returning null tells Gson that this factory does not handle the type, so Gson tries
            // its other factories.
            return null;
        }
    }
}
