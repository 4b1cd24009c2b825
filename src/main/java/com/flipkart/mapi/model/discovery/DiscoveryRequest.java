/*
 * Holds the context a discovery request carries: the provider constructor builds it from the
 * provider's product listing identifiers, while the no-argument constructor leaves it null for
 * DiscoveryRequestTypeAdapter to fill while reading.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

public class DiscoveryRequest {

    @SerializedName("requestContext")
    public ProductListingContext requestContext;

    public DiscoveryRequest(ProductListingProvider provider) {
        this.requestContext = new ProductListingContext(provider);
    }

    public ProductListingContext getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(ProductListingContext requestContext) {
        this.requestContext = requestContext;
    }

    public DiscoveryRequest(){};
}
