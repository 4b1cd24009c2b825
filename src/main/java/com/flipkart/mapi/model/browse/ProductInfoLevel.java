package com.flipkart.mapi.model.browse;

/**
 * Model read and written by ProductInfoLevelTypeAdapter.
 */
public enum ProductInfoLevel {
    PRODUCT_DETAIL, PRODUCT_SERVICEABILITY, PRODUCT_MIN, PRODUCT_RELATED_PIDS, PRODUCT_SUMMARY;

    /** The name the server knows this level by (as ProductInfoLevelTypeAdapter writes it). */
    public String getValue() {
        return name();
    }
}
