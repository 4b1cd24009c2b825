/*
 * Records the outcome of a login attempt as a success flag and an error code for a login id. It is
 * tagged with the name LRE.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class LoginResultEvent extends FlowIdEvent {
    @SerializedName("lid") private String loginId;
    @SerializedName("iss") private boolean isSucess;
    @SerializedName("erc") private String errorCode;

    /**
     * The success flag and the error code are stored independently; nothing ties a true flag to a
     * null error code.
     */
    public LoginResultEvent(String loginId, boolean isSucess, String errorCode, String flowId) {
        super(flowId);
        this.loginId = loginId;
        this.isSucess = isSucess;
        this.errorCode = errorCode;
    }
    @Override public String getEventName() {
        return "LRE";
    }
}
