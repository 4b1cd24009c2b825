package com.flipkart.mapi.model.browse;

/**
 * Renaming a constant leaves the string in its annotation unchanged.
 */
public enum BrowseDataType {
    @Mg.c_2("PRODUCT_LIST_DATA")
    PRODUCT,
    @Mg.c_2("PRODUCT_LIST_AD_DATA")
    AD
}
