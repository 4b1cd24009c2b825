/*
 * Records a click tied to a listing on a product page, sending the listing id under lid with the
 * fixed code FAC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class FlipkartAdvantageClick extends ProductPageEvent {

    @SerializedName("lid")
    String listingId;

    public FlipkartAdvantageClick(String pageUID, String listingId) {
        super(pageUID);
        this.listingId = listingId;
    }

    @Override
    public String getEventName() {
        return "FAC";
    }
}
