/*
 * Event "RA" acknowledging a response, carrying the request id and its parent's id under the keys
 * "rid" and "prid".
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

public class ResAckEvent extends DGEvent {
    @SerializedName(value = "rid")
    private String requestId;
    @SerializedName(value = "prid")
    private String parentRequestId;


    @Override
    public String getEventName() {
        return "RA";
    }

    /**
     * Either id may be null; the constructor stores both as given without checks.
     */
    public ResAckEvent(String requestId, String parentRequestId) {
        this.requestId = requestId;
        this.parentRequestId = parentRequestId;
    }
}
