/*
 * Records the result of a social login as its social type and email id, tagged with the name SLRE.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SocialResultEvent extends FlowIdEvent {
    @SerializedName("sot") private String socailType;
    /**
     * The email id is written under "lid", the same key the other login events use for the login
     * id.
     */
    @SerializedName("lid") private String emailId;

    /**
     * All three arguments are Strings, so a call that mixes up their order still compiles.
     */
    public SocialResultEvent(String socailType, String emailId, String flowId) {
        super(flowId);
        this.socailType = socailType;
        this.emailId = emailId;
    }

    @Override public String getEventName() {
        return "SLRE";
    }
}
