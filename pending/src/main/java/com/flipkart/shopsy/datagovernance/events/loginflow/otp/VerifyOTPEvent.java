package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class VerifyOTPEvent extends FlowIdEvent {
    @FieldAlias("orid")
    private String otpRequestId;
    @FieldAlias("cotp")
    private boolean isCorrectOtp;
    @FieldAlias("fn")
    private String flowName;

    /**
     * flowName comes before isCorrectOtp here, the reverse of the field order. The boolean is
     * recorded under cotp.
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
