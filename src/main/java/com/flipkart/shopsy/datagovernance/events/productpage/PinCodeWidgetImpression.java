/*
 * Records an impression of the pin code widget. The pin code string is turned into an int by
 * AppUiUtils before Gson writes it under pc, and the event code is PWI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.flipkart.shopsy.utils.AppUiUtils;
import com.google.gson.annotations.SerializedName;

public class PinCodeWidgetImpression extends ProductPageEvent {
    @SerializedName("pc")
    int pincode;


    public PinCodeWidgetImpression(String pageUID, String pincode) {
        super(pageUID);
        this.pincode = AppUiUtils.convertStringToInt(pincode);
    }

    @Override
    public String getEventName() {
        return "PWI";
    }
}
