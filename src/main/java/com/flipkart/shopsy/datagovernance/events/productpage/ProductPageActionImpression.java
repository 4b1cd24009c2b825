/*
 * Records that an action control was shown for a listing on a product page, including whether it
 * was enabled, under code PPAI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductPageActionImpression extends ProductPageEvent{
    @SerializedName("lid")
    String listingId;

    @SerializedName("a")
    String actionType;

    /**
     * This is a primitive boolean, so it cannot be null and is written as true or false.
     */
    @SerializedName("ie")
    boolean isEnabled;

    public ProductPageActionImpression(String pageUID, String listingId, String actionType, boolean isEnabled) {
        super(pageUID);
        this.listingId = listingId;
        this.actionType = actionType;
        this.isEnabled = isEnabled;
    }

    @Override
    public String getEventName() {
        return "PPAI";
    }
}
