/*
 * Records a click on the pin code widget, keeping the pin code as an int under pc with the code
 * PWC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class PinCodeWidgetClick extends ProductPageEvent {
    @SerializedName("pc")
    private int pincode;

    public PinCodeWidgetClick(String pageUID, long pincode) {
        super(pageUID);
        // The narrowing cast keeps only the low 32 bits of the long, so a six-digit pin code such
        // as 560001 passes through unchanged.
        this.pincode = (int) pincode;
    }

    @Override
    public String getEventName() {
        return "PWC";
    }
}
