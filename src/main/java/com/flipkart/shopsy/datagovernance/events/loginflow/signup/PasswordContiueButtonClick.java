/*
 * Event "PCC" for a continue click on the password step. It records the request type, OTP request
 * id, flow name, an error flag and the previous error code, and passes the flow id to FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.signup;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class PasswordContiueButtonClick extends FlowIdEvent {

    @SerializedName("rt")
    private String requestType;
    @SerializedName("orid")
    private String otpRequestId;
    @SerializedName("fn")
    private String flowName;
    @SerializedName("ie")
    private boolean isError;
    @SerializedName("pec")
    private String prevErrorCode;

    /**
     * Five of the six arguments are Strings, so only the boolean isError, placed between flowName
     * and prevErrorCode, lets the compiler catch a shifted argument list; swaps among the Strings
     * go unnoticed.
     */
    public PasswordContiueButtonClick(String requestType, String otpRequestId, String flowName, boolean isError, String prevErrorCode, String flowId) {
        super(flowId);
        this.requestType = requestType;
        this.otpRequestId = otpRequestId;
        this.flowName = flowName;
        this.isError = isError;
        this.prevErrorCode = prevErrorCode;
    }

    @Override
    public String getEventName() {
        return "PCC";
    }
}
