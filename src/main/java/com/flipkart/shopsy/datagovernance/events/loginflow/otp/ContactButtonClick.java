/*
 * Records a contact-button click in the OTP login flow as the event "CBC". It carries the OTP
 * request id and flow name, and FlowIdEvent keeps the flow id.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ContactButtonClick extends FlowIdEvent {
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("fn")
    private String flowName;

    /**
     * Takes three String arguments, so swapping them still compiles; the order is otpRequestId,
     * flowName, flowId.
     */
    public ContactButtonClick(String otpRequestId, String flowName, String flowId) {
        super(flowId);
        this.otpRequestId = otpRequestId;
        this.flowName = flowName;
    }

    @Override
    public String getEventName() {
        return "CBC";
    }
}
