package com.flipkart.rome.datatypes.response.cart;

import carttracking.CartSummaryTracking;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class CartTypes {

    public static final TypeToken<CartSummaryTracking> CART_SUMMARY_TRACKING = TypeToken.get(CartSummaryTracking.class);

    private CartTypes() {
    }
}
