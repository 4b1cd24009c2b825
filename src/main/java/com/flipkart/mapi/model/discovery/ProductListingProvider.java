package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductListingProviderAdapter, with its identifier list.
 * The app builds one from the product and listing ids it asks about (DiscoveryRequest).
 */
public class ProductListingProvider extends ProductListingIdentifierList implements Serializable {

    public ProductListingProvider() {
    }

    public ProductListingProvider(List<ProductListingIdentifier> productListingIdentifierList) {
        super(productListingIdentifierList);
    }
}
