/*
 * Records a click on the terms and conditions of an offer, sending the offer id under oid and its
 * position under p, with code TACC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class TermsAndConditionsClick extends ProductPageEvent {

    @SerializedName("oid")
    private String offerId;

    @SerializedName("p")
    private int position;

    public TermsAndConditionsClick(String pageUID, String offerId, int position) {
        super(pageUID);

        this.offerId = offerId;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "TACC";
    }
}
