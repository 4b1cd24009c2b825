/*
 * Wraps a mutable ArrayList of ProductListingIdentifier values, which ProductListingRequestContext
 * turns into ProductListing pairs.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;

import java.util.ArrayList;
import java.util.List;

public class ProductListingIdentifierList {
    public ArrayList<ProductListingIdentifier> productListingIdentifierList;

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * show here. A null argument makes addAll throw NullPointerException.
     */
    public ProductListingIdentifierList(List<ProductListingIdentifier> productListingIdentifierList) {
        this.productListingIdentifierList = new ArrayList<>();
        this.productListingIdentifierList.addAll(productListingIdentifierList);
    }

    public ArrayList<ProductListingIdentifier> getProductListingIdentifierList() {
        return productListingIdentifierList;
    }

    public void setProductListingIdentifierList(ArrayList<ProductListingIdentifier> productListingIdentifierList) {
        this.productListingIdentifierList = productListingIdentifierList;
    }

    /**
     * Starts with an empty list rather than null, so code that iterates the list works on a new
     * instance.
     */
    public ProductListingIdentifierList() {
        this.productListingIdentifierList = new ArrayList<>();
    }
}
