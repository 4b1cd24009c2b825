/*
 * Records a click on a seller name, sending the listing id under lid and the card position under p
 * with code SNC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerNameClick extends ProductPageEvent {

    @SerializedName("lid")
    private String listingId;

    @SerializedName("p")
    private int position;

    public SellerNameClick(String pageUID, String listingId, int position) {
        super(pageUID);
        this.listingId = listingId;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "SNC";
    }
}
