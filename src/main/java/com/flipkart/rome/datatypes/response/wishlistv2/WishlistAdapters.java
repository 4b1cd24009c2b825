package com.flipkart.rome.datatypes.response.wishlistv2;

import floatingaction.FloatingActionValues;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of other packages ask Gson for the adapter of FloatingActionValues.
 */
public final class WishlistAdapters {

    public static final TypeToken<FloatingActionValues> FLOATING_ACTION_VALUES = TypeToken.get(FloatingActionValues.class);

    private WishlistAdapters() {
    }
}
