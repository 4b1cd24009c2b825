package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class OTPRequestEvent extends FlowIdEvent {
    @FieldAlias("lid")
    private String loginId;
    @FieldAlias("im")
    private boolean isMobile;
    @FieldAlias("pec")
    private String prevErrorCode;
    @FieldAlias("fn")
    private String flowName;

    /**
     * prevErrorCode, flowName and flowId are adjacent strings. A swapped call compiles and records
     * the wrong values under pec, fn and the flow id.
     */
    public OTPRequestEvent(String loginId, boolean isMobile, String prevErrorCode, String flowName, String flowId) {
        super(flowId);
        this.loginId = loginId;
        this.isMobile = isMobile;
        this.prevErrorCode = prevErrorCode;
        this.flowName = flowName;
    }

    @Override
    public String getEventName() {
        return "OTPRE";
    }
}
