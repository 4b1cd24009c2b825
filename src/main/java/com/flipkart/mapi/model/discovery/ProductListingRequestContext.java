/*
 * Holds the list of product and listing id pairs for a request. The list is either built from an
 * identifier list or left unset for RequestContextTypeAdapter to fill.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListingRequestContext {
    @SerializedName("products")
    public List<ProductListing> products;

    /**
     * Creates one ProductListing per identifier in list order from its productId and listingId
     * fields. An empty identifier list gives an empty products list, and a null identifierList
     * throws NullPointerException.
     */
    public ProductListingRequestContext(ProductListingIdentifierList identifierList) {
        this.products = new ArrayList<>();
        for (ProductListingIdentifier identifier: identifierList.getProductListingIdentifierList()) {
            products.add(new ProductListing(identifier.productId, identifier.listingId));
        }
    }

    public List<ProductListing> getProducts() {
        return products;
    }

    public void setProducts(List<ProductListing> products) {
        this.products = products;
    }

    /**
     * Leaves products null, which RequestContextTypeAdapter writes as "products": null.
     */
    public ProductListingRequestContext() {
    }
}
