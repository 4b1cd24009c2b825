/*
 * Records the status after a social login, with whether the user is new, the social type and the
 * email id. It is tagged with the name SSE.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SocialStatusEvent extends FlowIdEvent {
    @SerializedName("nu") private boolean isNewUser;
    @SerializedName("sot") private String socailType;
    /**
     * As in SocialResultEvent, the email id uses the shared "lid" key and the social type uses
     * "sot".
     */
    @SerializedName("lid") private String emailId;

    /**
     * The isNewUser flag comes first, ahead of the three Strings, which end with the flow id.
     */
    public SocialStatusEvent(boolean isNewUser, String socailType, String emailId, String flowId) {
        super(flowId);
        this.isNewUser = isNewUser;
        this.socailType = socailType;
        this.emailId = emailId;
    }

    @Override public String getEventName() {
        return "SSE";
    }
}
