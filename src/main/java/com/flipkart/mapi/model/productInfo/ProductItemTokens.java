package com.flipkart.mapi.model.productInfo;

import com.google.gson.reflect.TypeToken;
import com.flipkart.mapi.model.discovery.ProductItem;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ProductItemTokens {

    public static final TypeToken<ProductItem> PRODUCT_ITEM = TypeToken.get(ProductItem.class);

    private ProductItemTokens() {
    }
}
