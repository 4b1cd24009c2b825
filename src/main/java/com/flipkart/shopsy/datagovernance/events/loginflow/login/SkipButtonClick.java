package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

/**
 * Records a tap on the skip button, with the flow name next to the flow id. It is tagged with the
 * name SKBC.
 */
public class SkipButtonClick extends FlowIdEvent {
    @SerializedName("fn") private String flowName;

    /**
     * The flow name comes first and the flow id second, and both are Strings, so swapping them at
     * a call site still compiles.
     */
    public SkipButtonClick(String flowName, String flowId) {
        super(flowId);
        this.flowName = flowName;
    }

    @Override public String getEventName() {
        return "SKBC";
    }
}
