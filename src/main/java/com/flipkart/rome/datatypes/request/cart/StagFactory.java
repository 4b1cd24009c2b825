/*
 * Supplies Gson with adapters for the six cart model types. It picks one by the exact raw class of
 * the requested type and creates a fresh adapter on each call. Returning null for any other class
 * tells Gson to ask its next factory.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.account.Account;
import app.model.account.Attribute;
import app.model.account.EmptyCart;
import app.model.account.Location2;
import app.model.account.Settings2;
import app.model.account.Tag2;

import com.google.gson.reflect.TypeToken;

/**
 * JSON TypeAdapter Factory for the cart request types
 */
public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The comparison is by identity, so a subclass of Account, for example, gets null here
        // rather than CartItemAdapter.
        Class<? super T> typeClass = type.getRawType();
        if (typeClass == Location2.class) {
            return (TypeAdapter<T>) new ProductListingAdapter(gson);
        } else if (typeClass == Account.class) {
            return (TypeAdapter<T>) new CartItemAdapter(gson);
        } else if (typeClass == Attribute.class) {
            return (TypeAdapter<T>) new IdValueAdapter(gson);
        } else if (typeClass == Settings2.class) {
            return (TypeAdapter<T>) new CartContextAdapter(gson);
        } else if (typeClass == Tag2.class) {
            return (TypeAdapter<T>) new MarketplaceAdapter(gson);
        } else if (typeClass == EmptyCart.class) {
            return (TypeAdapter<T>) new EmptyCartAdapter(gson);
        } else {
            return null;
        }
    }
}
