/*
 * Gives Gson hand-written adapters for seven cart types, chosen by exact raw class. For a matching
 * type, create returns a new adapter built from the calling Gson; otherwise it returns null, which
 * tells Gson to keep asking its other factories. DealTagsData is the one type whose adapter name
 * differs, mapping to TagItemsAdapter.
 */
package com.flipkart.rome.datatypes.response.transact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import cart.CartSummary;
import cart.DealTagsData;
import cart.DeliveryCost;
import cart.ProductEvent;
import cart.ProductTitle;
import cart.QuantityLimit;
import cart.SellerInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The comparison uses == on the raw class, so subclasses do not match, and neither do
        // wrappers such as List<SellerInfo>, whose raw class is List.
        final Class<? super T> rawType = type.getRawType();
        if (rawType == ProductEvent.class) {
            return (TypeAdapter<T>) new ProductEventAdapter(gson);
        }
        if (rawType == ProductTitle.class) {
            return (TypeAdapter<T>) new ProductTitleAdapter(gson);
        }
        if (rawType == DeliveryCost.class) {
            return (TypeAdapter<T>) new DeliveryCostAdapter(gson);
        }
        if (rawType == DealTagsData.class) {
            // Building TagItemsAdapter asks this same Gson for the ProductTitle adapter, and that
            // request reaches the ProductTitle branch above when this factory is registered with
            // it.
            return (TypeAdapter<T>) new TagItemsAdapter(gson);
        }
        if (rawType == SellerInfo.class) {
            return (TypeAdapter<T>) new SellerInfoAdapter(gson);
        }
        if (rawType == QuantityLimit.class) {
            return (TypeAdapter<T>) new QuantityLimitAdapter(gson);
        }
        if (rawType == CartSummary.class) {
            return (TypeAdapter<T>) new CartSummaryAdapter(gson);
        }
        // Returning null lets Gson fall through to its other factories.
        return null;
    }
}
