package com.flipkart.rome.datatypes.response.cart;

import carttracking.MarketplaceTracking;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class CartItemTypes {

    public static final TypeToken<MarketplaceTracking> MARKETPLACE_TRACKING = TypeToken.get(MarketplaceTracking.class);

    private CartItemTypes() {
    }
}
