package com.flipkart.rome.datatypes.response.cart.v5;

import app.model.product2.CartItem;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class CartItemTypes {

    public static final TypeToken<CartItem> TYPE_TOKEN = TypeToken.get(CartItem.class);

    private CartItemTypes() {
    }
}
