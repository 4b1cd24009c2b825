/*
 * Records an impression of a seller card for a listing, with its position under p and code SCI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerCardImpression extends ProductPageEvent {
    @SerializedName("lid")
    String listingId;

    /**
     * This is a primitive int, so it cannot be null and defaults to 0.
     */
    @SerializedName("p")
    int position;

    public SellerCardImpression(String pageUID, String listingId, int position) {
        super(pageUID);
        this.listingId = listingId;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "SCI";
    }
}
