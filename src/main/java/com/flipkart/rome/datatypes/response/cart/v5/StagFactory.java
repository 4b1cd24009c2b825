/*
 * Gson factory that returns a new cart v5 adapter for four exact classes: CheckoutOffer to
 * CartEntryAdapter, ScoreEntry to CartListingAdapter, CheckoutResponse to CartResponseAdapter, and
 * Banner to CartItemAdapter. Any other type gets null, so Gson tries its other factories. The
 * adapters' constructors call back into Gson for their nested types.
 */
package com.flipkart.rome.datatypes.response.cart.v5;

import app.model.checkout.Banner;
import app.model.checkout.CheckoutOffer;
import app.model.checkout.CheckoutResponse;
import app.model.checkout.ScoreEntry;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Factory class for creating the cart v5 type adapters.
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching uses the exact raw class, so subclasses and generic wrappers of these types are
        // not handled here.
        Class<? super T> rawType = type.getRawType();
        if (rawType == CheckoutOffer.class) {
            return (TypeAdapter<T>) new CartEntryAdapter(gson);
        }
        if (rawType == ScoreEntry.class) {
            return (TypeAdapter<T>) new CartListingAdapter(gson);
        }
        if (rawType == CheckoutResponse.class) {
            // Building this adapter asks Gson for the Banner adapter, which Gson resolves through
            // this same method via the Banner check below.
            return (TypeAdapter<T>) new CartResponseAdapter(gson);
        }
        if (rawType == Banner.class) {
            return (TypeAdapter<T>) new CartItemAdapter(gson);
        }
        return null;
    }


}

//Stag Factory end
