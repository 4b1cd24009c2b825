package com.flipkart.shopsy.utils;

import java.util.Map;

/**
 * Product page context kept in ResponseCache under the page's uuid; the product page bundle
 * builder puts the action's product info map into it.
 */
public class ProductInfoResponse implements Cloneable {
    private Map<String, Object> productInfoMap;

    public Map<String, Object> getProductInfoMap() {
        return productInfoMap;
    }

    public void setProductInfoMap(Map<String, Object> productInfoMap) {
        this.productInfoMap = productInfoMap;
    }

    @Override
    public ProductInfoResponse clone() {
        try {
            return (ProductInfoResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
