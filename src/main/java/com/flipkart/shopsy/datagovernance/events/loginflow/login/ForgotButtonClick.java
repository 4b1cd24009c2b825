/*
 * Records a tap on the forgot button, with the login id, whether it is a mobile number, whether it
 * happened during checkout, the previous error code and the country-code details. It is tagged
 * with the name FBC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ForgotButtonClick extends FlowIdEvent {
    @SerializedName("ccd") private String countryCode = "default";
    @SerializedName("lid") private String loginId;
    @SerializedName("im") private boolean isMobile;
    @SerializedName("ico") private boolean isCheckout;
    @SerializedName("pec") private String  prevErrorCode;
    @SerializedName("cchd") private boolean isCountryCodeChanged;

    /**
     * The flowId argument comes fifth, after prevErrorCode, and it goes to FlowIdEvent before the
     * other fields are set.
     */
    public ForgotButtonClick(String loginId, boolean isMobile, boolean isCheckout, String prevErrorCode, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.loginId = loginId;
        this.isMobile = isMobile;
        this.isCheckout = isCheckout;
        this.prevErrorCode = prevErrorCode;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // This follows the same rule as the other login events: an empty loginId leaves
        // countryCode at "default", and any other value, null included, stores the passed code.
        if (!"".equalsIgnoreCase(loginId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "FBC";
    }
}
