/*
 * Records a click on seller offerings, with the offering type under tp, the position under p and
 * the listing id under lid, code SOC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerOfferingsClick extends ProductPageEvent {

    @SerializedName("tp")
    String type;

    @SerializedName("p")
    int position;

    @SerializedName("lid")
    String listingId;

    /**
     * The argument order (type, position, listingId) matches the field order.
     */
    public SellerOfferingsClick(String pageUID, String type, int position, String listingId) {
        super(pageUID);
        this.type = type;
        this.position = position;
        this.listingId = listingId;
    }

    @Override
    public String getEventName() {
        return "SOC";
    }
}
