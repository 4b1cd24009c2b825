/*
 * Login-button click event named "LBC" that carries only the flow id kept by FlowIdEvent.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.signup;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class LoginButtonCLick extends FlowIdEvent {
    public LoginButtonCLick(String flowId) {
        super(flowId);
    }

    @Override
    public String getEventName() {
        return "LBC";
    }
}
