package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class LogInSubmitClick extends FlowIdEvent {
    @FieldAlias("ccd") private String countryCode = "default";
    @FieldAlias("lid") private String loginId;
    @FieldAlias("ico") private boolean isCheckout;
    @FieldAlias("im") private boolean isMobile;
    @FieldAlias("pec") private String  prevErrorCode;
    @FieldAlias("shc") private boolean isShowClicked;
    @FieldAlias("cchd") private boolean isCountryCodeChanged;

    /**
     * The argument order is isMobile, isShowClicked, isCheckout, which differs from field order.
     * Swapped booleans still compile.
     */
    public LogInSubmitClick(String loginId, boolean isMobile, boolean isShowClicked, boolean isCheckout, String prevErrorCode, String flowId, String countryCode, boolean isCountryCodeChanged) {
        super(flowId);
        this.loginId = loginId;
        this.isCheckout = isCheckout;
        this.isMobile = isMobile;
        this.prevErrorCode = prevErrorCode;
        this.isShowClicked = isShowClicked;
        this.isCountryCodeChanged = isCountryCodeChanged;
        // countryCode keeps "default" only for an empty loginId. A null loginId copies
        // countryCode.
        if (!"".equalsIgnoreCase(loginId)) {
            this.countryCode = countryCode;
        }
    }

    @Override public String getEventName() {
        return "LSC";
    }
}
