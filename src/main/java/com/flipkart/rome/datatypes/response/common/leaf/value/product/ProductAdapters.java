package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.ProductAnalytics;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ProductAdapters {

    public static final TypeToken<ProductAnalytics> analytics = TypeToken.get(ProductAnalytics.class);

    private ProductAdapters() {
    }
}
