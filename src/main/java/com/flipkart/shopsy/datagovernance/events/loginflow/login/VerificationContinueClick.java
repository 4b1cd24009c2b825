/*
 * Records a continue tap on the verification step, with the login id, the previous error code, the
 * flow name and flags for autofill, edits, mobile, pop-up and checkout. It is tagged with the name
 * VCC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class VerificationContinueClick extends FlowIdEvent{
    @SerializedName("lid") private String logInId;
    @SerializedName("pec") private String prevErrorCode;
    @SerializedName("fn") private String flowName; // whereabouts of user in the login flow
    @SerializedName("atf") private boolean isAutoFilled;
    @SerializedName("edt") private boolean isEdited;  //whether user edited the autofilled entity
    @SerializedName("im") private boolean isMobile;
    @SerializedName("ipp") private boolean isPopUp;
    @SerializedName("ico") private boolean isCheckout;

    /**
     * This takes nine arguments, and five of them are booleans in a row (isAutoFilled, isEdited,
     * isMobile, isPopUp, isCheckout). Swapping any two still compiles, so callers must follow this
     * order.
     */
    public VerificationContinueClick(String logInId, String prevErrorCode, String flowName, boolean isAutoFilled, boolean isEdited, boolean isMobile, boolean isPopUp, boolean isCheckout, String flowId) {
        // The flowId is the last argument but goes to FlowIdEvent first, as Java requires.
        super(flowId);
        this.logInId = logInId;
        this.prevErrorCode = prevErrorCode;
        this.flowName = flowName;
        this.isAutoFilled = isAutoFilled;
        this.isEdited = isEdited;
        this.isMobile = isMobile;
        this.isPopUp = isPopUp;
        this.isCheckout = isCheckout;
    }

    @Override public String getEventName() {
        return "VCC";
    }

}
