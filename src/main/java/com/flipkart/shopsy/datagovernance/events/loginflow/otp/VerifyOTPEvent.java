/*
 * Event "VOTPE" for an OTP verification attempt. It records the OTP request id, the flow name and
 * whether the entered OTP was correct, with FlowIdEvent handling the flow id.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class VerifyOTPEvent extends FlowIdEvent {
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("cotp")
    private boolean isCorrectOtp;
    @SerializedName("fn")
    private String flowName;

    /**
     * isCorrectOtp is the third argument although it is declared second; only the annotations fix
     * the JSON keys.
     */
    public VerifyOTPEvent(String otpRequestId, String flowName, boolean isCorrectOtp, String flowId) {
        super(flowId);
        this.otpRequestId = otpRequestId;
        this.isCorrectOtp = isCorrectOtp;
        this.flowName = flowName;
    }

    @Override
    public String getEventName() {
        return "VOTPE";
    }
}
