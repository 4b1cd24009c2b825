/*
 * Records a tap on the sign-up button. It carries only the flow id held by FlowIdEvent and is
 * tagged with the name SUBC.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.login;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SignUpButtonClick extends FlowIdEvent {

    public SignUpButtonClick(String flowId) {
        super(flowId);
    }

    @Override public String getEventName() {
        return "SUBC";
    }
}
