/*
 * Records a click on a seller's price for a listing; the constructor takes the position before the
 * listing id, and the code is SPC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerPriceClick extends ProductPageEvent {
    @SerializedName("p")
    int position;
    @SerializedName("lid")
    String listingId;

    public SellerPriceClick(String pageUID, int position, String listingId) {
        super(pageUID);
        this.position = position;
        this.listingId = listingId;
    }

    @Override
    public String getEventName() {
        return "SPC";
    }
}
