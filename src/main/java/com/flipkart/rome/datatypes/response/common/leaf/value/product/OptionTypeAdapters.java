package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.ItemCollection;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class OptionTypeAdapters {

    public static final TypeToken<ItemCollection> typeToken = TypeToken.get(ItemCollection.class);

    private OptionTypeAdapters() {
    }
}
