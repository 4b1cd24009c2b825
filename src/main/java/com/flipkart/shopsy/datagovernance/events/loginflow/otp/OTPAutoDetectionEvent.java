/*
 * Event "OTPAD" logging the action taken when an OTP was auto-detected, along with the flow name.
 * The flow id is passed up to FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class OTPAutoDetectionEvent extends FlowIdEvent {

    @SerializedName("fn")
    private String flowName;
    @SerializedName("at")
    private String actionTaken;

    /**
     * actionTaken comes first here, while most sibling OTP events take the OTP request id first.
     */
    public OTPAutoDetectionEvent(String actionTaken, String flowName, String flowId) {
        super(flowId);
        this.flowName = flowName;
        this.actionTaken = actionTaken;
    }

    @Override
    public String getEventName() {
        return "OTPAD";
    }
}
