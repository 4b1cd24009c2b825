/*
 * Records a tap on a social login button, with the social type next to the flow id. It is tagged
 * with the name SLBC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SocialButtonClick extends FlowIdEvent {
    @SerializedName("sot") private String socialType;

    /**
     * Only the social type string is kept here; the flowId goes to FlowIdEvent under the key
     * "fid".
     */
    public SocialButtonClick(String socialType, String flowId) {
        super(flowId);
        this.socialType = socialType;
    }

    @Override public String getEventName() {
        return "SLBC";
    }
}
