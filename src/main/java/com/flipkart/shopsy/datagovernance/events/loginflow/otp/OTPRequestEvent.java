/*
 * Event "OTPRE" describing an OTP request. It records the login id, whether that id is a mobile
 * number, the previous error code and the flow name, and FlowIdEvent keeps the flow id.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.otp;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class OTPRequestEvent extends FlowIdEvent {
    @SerializedName("lid")
    private String loginId;
    @SerializedName("im")
    private boolean isMobile;
    @SerializedName("pec")
    private String prevErrorCode;
    @SerializedName("fn")
    private String flowName;

    /**
     * Every argument is stored exactly as given; nothing is validated or defaulted.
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
