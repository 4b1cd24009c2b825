/*
 * Product-page event "PS" for a pincode being set. It stores whether the pincode was valid and the
 * new and previous pincodes as numbers.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.utils.AppUiUtils;

public class PinCodeSet extends ProductPageEvent {

    @SerializedName("iv")
    private boolean isValid;
    @SerializedName("c")
    private int changedPincode;
    @SerializedName("pr")
    private int previousPincode;

    public PinCodeSet(String fetchId, String changedPincodeText, String previousPincodeText, boolean isValid) {
        super(fetchId);
        this.isValid = isValid;
        // Both texts go through AppUiUtils.convertStringToInt and are stored as int, so any
        // leading zeros cannot survive in the serialized value.
        this.changedPincode = AppUiUtils.convertStringToInt(changedPincodeText);
        this.previousPincode = AppUiUtils.convertStringToInt(previousPincodeText);
    }

    @Override
    public String getEventName() {
        return "PS";
    }
}
