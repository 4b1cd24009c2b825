package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;

import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ProductListingRefTypes {

    public static final TypeToken<ProductListingRef> typeToken = TypeToken.get(ProductListingRef.class);

    private ProductListingRefTypes() {
    }
}
