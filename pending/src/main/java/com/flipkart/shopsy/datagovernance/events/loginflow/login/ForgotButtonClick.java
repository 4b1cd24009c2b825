package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ForgotButtonClick extends FlowIdEvent {
    @FieldAlias("ccd") private String countryCode = "default";
    @FieldAlias("lid") private String loginId;
    @FieldAlias("im") private boolean isMobile;
    @FieldAlias("ico") private boolean isCheckout;
    @FieldAlias("pec") private String  prevErrorCode;
    @FieldAlias("cchd") private boolean isCountryCodeChanged;

    /**
     * prevErrorCode and flowId come before countryCode, out of field order.
     */
    public ForgotButtonClick(String loginId, boolean isMobile, boolean isCheckout, String prevErrorCode, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.loginId = loginId;
        this.isMobile = isMobile;
        this.isCheckout = isCheckout;
        this.prevErrorCode = prevErrorCode;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // countryCode keeps "default" only for an empty loginId. A null or non-empty loginId
        // copies the argument, even a null one.
        if (!"".equalsIgnoreCase(loginId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "FBC";
    }
}
