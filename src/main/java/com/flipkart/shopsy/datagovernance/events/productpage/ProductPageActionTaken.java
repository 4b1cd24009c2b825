/*
 * Records an action taken on a product page for one listing, with the listing id under lid and the
 * action under a, code PPAT.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductPageActionTaken extends ProductPageEvent {

    @SerializedName("lid")
    String listingId;

    @SerializedName("a")
    String action;

    public ProductPageActionTaken(String pageUID, String listingId, String action) {
        super(pageUID);
        this.listingId = listingId;
        this.action = action;
    }

    @Override
    public String getEventName() {
        return "PPAT";
    }
}
