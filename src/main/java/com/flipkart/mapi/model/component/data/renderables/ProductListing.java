/*
 * Component that names a product and one of its listings by id, adding these two strings to the
 * fields inherited from BaseComponent, including the type field its adapter requires.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class ProductListing extends BaseComponent {
    public String productId;
    public String listingId;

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
