/*
 * Pairs a product id with a listing id on top of BaseModel, whose type field the matching adapter
 * requires.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class ProductListingRef extends BaseModel {
    public String listingId;
    public String productId;

    public ProductListingRef() {
    }

    /**
     * Arguments are productId first, then listingId, the reverse of the field declaration order.
     */
    public ProductListingRef(String productId, String listingId) {
        this.productId = productId;
        this.listingId = listingId;
    }

    public String getListingId() {
        return listingId;
    }

    public String getProductId() {
        return productId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
