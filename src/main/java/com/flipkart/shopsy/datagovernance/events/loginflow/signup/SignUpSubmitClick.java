/*
 * Event "SUSC" for a sign-up submit click. It carries the login id, whether the country code was
 * changed, and a country code that defaults to "default".
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.signup;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SignUpSubmitClick extends FlowIdEvent {
    @SerializedName("ccd")
    private String countryCode="default";
    @SerializedName("lid")
    private String logInId;
    @SerializedName("cchd")
    private boolean isCountryCodeChanged;

    public SignUpSubmitClick(String logInId, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.logInId = logInId;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // Same rule as the sign-up page impression: an empty logInId keeps "default". Any other
        // value, including null, stores the passed countryCode, even when that countryCode is
        // null.
        if (!"".equalsIgnoreCase(logInId))
            this.countryCode = countryCode;
    }

    @Override
    public String getEventName() {
        return "SUSC";
    }
}
