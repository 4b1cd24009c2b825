/*
 * Records the selection of a seller, sending the position under p and the listing id under lid
 * with code SS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerSelect extends ProductPageEvent {
    @SerializedName("p")
    int position;
    @SerializedName("lid")
    String listingId;

    public SellerSelect(String pageUID, int position, String listingId) {
        super(pageUID);
        this.position = position;
        this.listingId = listingId;
    }

    @Override
    public String getEventName() {
        return "SS";
    }
}
