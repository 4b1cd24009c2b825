/*
 * Event "VSI" for an impression shown after verification, carrying the OTP request id and flow
 * name. The flow id goes to FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class VerificationSucessImpression extends FlowIdEvent {
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("fn")
    private String flowName;

    /**
     * Same argument order as the other OTP impression events: otpRequestId, flowName, flowId.
     */
    public VerificationSucessImpression(String otpRequestId, String flowName, String flowId) {
        super(flowId);
        this.otpRequestId = otpRequestId;
        this.flowName = flowName;
    }

    @Override
    public String getEventName() {
        return "VSI";
    }
}
