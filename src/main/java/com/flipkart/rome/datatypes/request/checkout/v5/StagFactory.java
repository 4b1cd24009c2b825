/*
 * Gson factory that picks the checkout package's adapter for seven model classes by exact
 * raw-class match and returns null for anything else, so Gson moves on to its other factories.
 * Several model classes are served by adapters named after the checkout payload rather than the
 * model, for example ProductSection by CheckoutRequestAdapter and FilterOption by
 * GiftMessageTypeAdapter.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import app.model.product2.CartItem;
import app.model.product2.FilterOption;
import app.model.product2.Measurement;
import app.model.product2.ProductBadge;
import app.model.product2.ProductGroup;
import app.model.product2.ProductSection;
import app.model.product2.ProductVariant;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The adapters built here fetch their nested adapters from this same Gson instance in
        // their constructors. Those lookups, such as CheckoutDataAdapter asking for the
        // ProductVariant adapter, reach the adapters here only if this factory is registered on
        // that Gson.
        if (rawType == CartItem.class) {
            return (TypeAdapter<T>) new GiftVoucherTypeAdapter(gson);
        }
        if (rawType == ProductSection.class) {
            return (TypeAdapter<T>) new CheckoutRequestAdapter(gson);
        }
        if (rawType == Measurement.class) {
            return (TypeAdapter<T>) new SlotMoveTypeAdapter(gson);
        }
        if (rawType == ProductBadge.class) {
            return (TypeAdapter<T>) new CheckoutSelectionAdapter(gson);
        }
        if (rawType == ProductGroup.class) {
            return (TypeAdapter<T>) new CheckoutDataAdapter(gson);
        }
        if (rawType == ProductVariant.class) {
            return (TypeAdapter<T>) new CheckoutItemAdapter(gson);
        }
        if (rawType == FilterOption.class) {
            return (TypeAdapter<T>) new GiftMessageTypeAdapter(gson);
        }
        return null;
    }
}
