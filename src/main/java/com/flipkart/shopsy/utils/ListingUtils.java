/*
 * Small helpers for product listings: one reads a product's category from its omnitureData, the
 * other turns plain product id strings into ProductListingIdentifier objects.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;

import java.util.ArrayList;
import java.util.List;

import app.model.catalog.ProductInfo;

public class ListingUtils {

    /**
     * Returns an empty string when the item or its omnitureData is missing.
     */
    public static String getCategory(ProductInfo item) {
        if (item == null || item.omnitureData == null) {
            return "";
        } else {
            return item.omnitureData.getCategory();
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Otherwise it returns one
     * identifier per id, in the same order, each built with a null second argument.
     */
    public static ArrayList<ProductListingIdentifier> getProductListingIdsFromStringPids(List<String> pidList){
        if(!StringUtils.isNullOrEmpty(pidList)){
            ArrayList<ProductListingIdentifier> productListingIds = new ArrayList<>(pidList.size());
            for(String pid : pidList){
                productListingIds.add(new ProductListingIdentifier(pid, null));
            }
            return productListingIds;
        }

        return null;
    }
}
