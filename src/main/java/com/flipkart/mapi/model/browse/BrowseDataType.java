/*
 * Gson writes and reads these constants as PRODUCT_LIST_DATA and PRODUCT_LIST_AD_DATA.
 */
package com.flipkart.mapi.model.browse;

public enum BrowseDataType {
    @com.google.gson.annotations.SerializedName("PRODUCT_LIST_DATA")
    PRODUCT,
    @com.google.gson.annotations.SerializedName("PRODUCT_LIST_AD_DATA")
    AD
}
