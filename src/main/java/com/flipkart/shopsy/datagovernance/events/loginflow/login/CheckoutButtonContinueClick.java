/*
 * Records a continue click on the checkout login step, with the login id, country code and whether
 * the code was changed. The flow id is stored through FlowIdEvent. It is tagged with the name
 * CBCC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class CheckoutButtonContinueClick extends FlowIdEvent {
    @SerializedName("ccd") private String countryCode = "default";
    @SerializedName("lid") private String logInId;
    @SerializedName("cchd") private boolean isCountryCodeChanged;

    public CheckoutButtonContinueClick(String logInId, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.logInId = logInId;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // The country code is taken from the argument only when logInId is not empty. For example,
        // logInId "" keeps "default", while a null logInId makes equalsIgnoreCase return false, so
        // the passed code is stored.
        if (!"".equalsIgnoreCase(logInId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "CBCC";
    }
}
