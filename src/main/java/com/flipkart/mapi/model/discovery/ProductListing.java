/*
 * Pairs a product id with a listing id. ProductListingRequestContext builds these pairs from
 * identifiers, and ProductListingTypeAdapter maps them to the keys "productId" and "listingId".
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

public class ProductListing {
    @SerializedName("productId")
    public String productId;
    @SerializedName("listingId")
    public String listingId;
    public ProductListing(String productId, String listingId) {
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

    /**
     * Leaves both ids null; ProductListingTypeAdapter fills them one key at a time.
     */
    public ProductListing() {
    }
}
