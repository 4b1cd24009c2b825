package com.flipkart.shopsy.datagovernance.events.loginflow;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

//Abstract base class for events related to Login flow

public abstract class FlowIdEvent extends DGEvent {

    @SerializedName("fid")  private String flowId;

    /**
     * Every login-flow event passes its flowId through here. Null is stored unchecked.
     */
    public FlowIdEvent(String flowId) {
        this.flowId = flowId;
    }


}
