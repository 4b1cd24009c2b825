/*
 * Records a view of the login page, with any autofilled value, the source, an error code and
 * whether this is the first visit. It is tagged with the name LPI.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class LoginPageImpression extends FlowIdEvent{
    @SerializedName("ccd") private String countryCode = "default";
    @SerializedName("afv") private String autoFilledValue;
    @SerializedName("src") private String source;
    @SerializedName("erc") private String errorCode;
    @SerializedName("ifv") private boolean isFirstVisit;

    public LoginPageImpression(String autoFilledValue, String source, String errorCode, boolean isFirstVisit, String flowId, String countryCode) {
        super(flowId);
        this.autoFilledValue = autoFilledValue;
        this.source = source;
        this.errorCode = errorCode;
        this.isFirstVisit = isFirstVisit;
        // Here the country-code condition depends on autoFilledValue instead of a login id. An
        // empty autofill keeps "default", and anything else, null included, stores the argument.
        if (!"".equalsIgnoreCase(autoFilledValue)) {
            this.countryCode = countryCode;
        }
    }
    @Override public String getEventName() {
        return "LPI";
    }
}
