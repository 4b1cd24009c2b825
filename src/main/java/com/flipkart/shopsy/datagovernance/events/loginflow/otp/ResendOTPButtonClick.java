/*
 * Event "ROTPBC" for a resend-OTP click. It logs the login id, the mobile flag, the flow name and
 * the OTP request id, and FlowIdEvent holds the flow id.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ResendOTPButtonClick extends FlowIdEvent {
    @SerializedName("lid")
    private String loginId;
    @SerializedName("im")
    private boolean isMobile;
    @SerializedName("fn")
    private String flowName;
    @SerializedName("orid")
    private String otpRequestId;

    /**
     * The parameter order (loginId, otpRequestId, isMobile, ...) differs from the field order.
     * Only the annotations decide the JSON keys, so reordering the fields changes nothing in the
     * output.
     */
    public ResendOTPButtonClick(String loginId, String otpRequestId, boolean isMobile, String flowName, String flowId) {
        super(flowId);
        this.loginId = loginId;
        this.isMobile = isMobile;
        this.flowName = flowName;
        this.otpRequestId = otpRequestId;
    }

    @Override
    public String getEventName() {
        return "ROTPBC";
    }
}
