/*
 * Records a click on an EMI option for one listing and bank. The page id is passed up to
 * ProductPageEvent, and the event reports the code EOC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class EMIOptionClick extends ProductPageEvent {
    @SerializedName("lid")
    private String listingId;

    @SerializedName("bn")
    private String bankName;

    public EMIOptionClick(String pageUID, String listingId, String bankName) {
        super(pageUID);
        this.listingId = listingId;
        this.bankName = bankName;
    }

    @Override
    public String getEventName() {
        return "EOC";
    }
}
