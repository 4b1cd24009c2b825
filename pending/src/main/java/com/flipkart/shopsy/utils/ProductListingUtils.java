/*
 * Turns catalog data into listing values: a category string read from a product's omniture data,
 * and a list of ProductListingIdentifier objects built one per product id with a null second
 * argument.
 */
package com.flipkart.shopsy.utils;

import app.model.catalog.ProductInfo;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;

import java.util.ArrayList;
import java.util.List;

public class ProductListingUtils {

    public static String getCategory(ProductInfo productInfo) {
        if (productInfo != null && productInfo.getOmnitureData() != null)
            return productInfo.getOmnitureData().getCategory();
        else
            return "";
    }
    public static ArrayList<ProductListingIdentifier> getProductListingIdsFromStringPids(List<String> pids) {
        // The result stays null, not empty, when the guard below rejects pids, so callers must
        // handle a null list.
        ArrayList<ProductListingIdentifier> plIds = null;
        if(!StringUtils.isNullOrEmpty(pids)) {
            plIds = new ArrayList<>(pids.size());
            for(String productId : pids) {
                plIds.add(new ProductListingIdentifier(productId, null));
            }
        }
        return plIds;
    }

}
