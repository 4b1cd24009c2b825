package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListingContext {

    @SerializedName("products")
    public List<ProductListingRef> products;

    /**
     * Copies productId and listingId of each identifier into a new list. An empty provider list
     * gives an empty list, not null. Provider and its list must be non-null, or this throws
     * NullPointerException.
     */
    public ProductListingContext(ProductListingProvider provider) {
        products = new ArrayList<>();
        for(ProductListingIdentifier productListingIdentifier : provider.getProductListingIdentifierList())
        {
            products.add(new ProductListingRef(productListingIdentifier.productId,productListingIdentifier.listingId));
        }
    }

    public List<ProductListingRef> getProducts() {
        return products;
    }

    public void setProducts(List<ProductListingRef> products) {
        this.products = products;
    }

    public ProductListingContext() {
    }
}
