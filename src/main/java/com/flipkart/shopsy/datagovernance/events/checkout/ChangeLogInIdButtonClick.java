/*
 * Event "CLBC" for a click on the change-login-id button, tied to a login flow id that is passed
 * to the FlowIdEvent superclass.
 */
package com.flipkart.shopsy.datagovernance.events.checkout;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class ChangeLogInIdButtonClick extends FlowIdEvent{
    public ChangeLogInIdButtonClick(String logInId, String loginFlowId) {
        // The flow id goes to the superclass; only the login id is stored here, under "lid".
        super(loginFlowId);
        this.logInId = logInId;
    }
    @Override
    public String getEventName() {
        return "CLBC";
    }

    @SerializedName(value = "lid")
    private String logInId;
}
