/*
 * Error-page impression event for the OTP flow, named "EPI". Gson writes otpRequestId and flowName
 * under their annotated keys, and the flow id goes to FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ErrorPageImpression extends FlowIdEvent {
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("fn")
    private String flowName;

    /**
     * All three arguments are Strings, so a swapped order still compiles; the order is
     * otpRequestId, flowName, flowId.
     */
    public ErrorPageImpression(String otpRequestId, String flowName, String flowId) {
        super(flowId);
        this.otpRequestId = otpRequestId;
        this.flowName = flowName;
    }

    @Override
    public String getEventName() {
        return "EPI";
    }
}
