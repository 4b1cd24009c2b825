/*
 * Event "VSE" for the outcome of an OTP verification. It is keyed to the OTP request id and flow
 * name, and the flow id is passed to FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class VerificationSuccessEvent extends FlowIdEvent {
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("fn")
    private String flowName;
    @SerializedName("iss")
    private boolean isSuccess;

    public VerificationSuccessEvent(String otpRequestId, String flowName, boolean isSuccess, String flowId) {
        super(flowId);
        this.otpRequestId = otpRequestId;
        this.flowName = flowName;
        this.isSuccess = isSuccess;
    }

    @Override
    public String getEventName() {
        return "VSE";
    }
}
