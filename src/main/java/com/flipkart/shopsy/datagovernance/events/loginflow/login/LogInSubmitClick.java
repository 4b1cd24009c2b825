/*
 * Records a submit on the login form, with the login id, whether it is a mobile number, whether
 * show was clicked, whether it happened during checkout, the previous error code and the
 * country-code details. It is tagged with the name LSC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class LogInSubmitClick extends FlowIdEvent {
    @SerializedName("ccd") private String countryCode = "default";
    @SerializedName("lid") private String loginId;
    @SerializedName("ico") private boolean isCheckout;
    @SerializedName("im") private boolean isMobile;
    @SerializedName("pec") private String  prevErrorCode;
    @SerializedName("shc") private boolean isShowClicked;
    @SerializedName("cchd") private boolean isCountryCodeChanged;

    /**
     * The boolean arguments come in the order isMobile, isShowClicked, isCheckout, which is not
     * the field order. All three are booleans, so a swapped call still compiles.
     */
    public LogInSubmitClick(String loginId, boolean isMobile, boolean isShowClicked, boolean isCheckout, String prevErrorCode, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.loginId = loginId;
        this.isCheckout = isCheckout;
        this.isMobile = isMobile;
        this.prevErrorCode = prevErrorCode;
        this.isShowClicked = isShowClicked;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // An empty loginId keeps countryCode at "default". A non-empty or null loginId stores the
        // given code.
        if (!"".equalsIgnoreCase(loginId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "LSC";
    }
}
