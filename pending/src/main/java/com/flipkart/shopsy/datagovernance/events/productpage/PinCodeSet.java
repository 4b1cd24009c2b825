package com.flipkart.shopsy.datagovernance.events.productpage;

import serialization.FieldAlias;

import com.flipkart.shopsy.utils.AppUiUtils;

public class PinCodeSet extends ProductPageEvent {

    @FieldAlias("iv")
    private boolean isValid;
    @FieldAlias("c")
    private int changedPincode;
    @FieldAlias("pr")
    private int previousPincode;

    public PinCodeSet(String fetchId, String changedPincodeText, String previousPincodeText, boolean isValid) {
        super(fetchId);
        this.isValid = isValid;
        // Pincodes are stored as int, so leading zeros in the text are lost. How empty or
        // non-numeric text converts depends on convertStringToInt.
        this.changedPincode = AppUiUtils.convertStringToInt(changedPincodeText);
        this.previousPincode = AppUiUtils.convertStringToInt(previousPincodeText);
    }

    @Override
    public String getEventName() {
        return "PS";
    }
}
