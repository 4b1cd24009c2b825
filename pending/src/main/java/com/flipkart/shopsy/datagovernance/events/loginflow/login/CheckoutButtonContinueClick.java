package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class CheckoutButtonContinueClick extends FlowIdEvent {
    @FieldAlias("ccd") private String countryCode = "default";
    @FieldAlias("lid") private String logInId;
    @FieldAlias("cchd") private boolean isCountryCodeChanged;

    public CheckoutButtonContinueClick(String logInId, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.logInId = logInId;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // countryCode keeps "default" only for an empty logInId. A null logInId is not equal to
        // "", so countryCode is copied then.
        if (!"".equalsIgnoreCase(logInId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "CBCC";
    }
}
