/*
 * Records a chosen sort option on a product page, sending it as a string under tp with code SOS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SortOptionSelect extends ProductPageEvent {
    @SerializedName("tp")
    private String type;

    public SortOptionSelect(String pageUID, String type) {
        super(pageUID);
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "SOS";
    }
}
