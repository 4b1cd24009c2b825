/*
 * Event "LSE" that records when a request started loading, its id, its parent request's id and a
 * type; Gson writes the start time under "st" and the parent id under "prid".
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

public class LoadingStateEvent extends DGEvent {
    @SerializedName(value = "st")
    private long startTime;
    private String requestId;
    @SerializedName(value = "prid")
    private String parentRequestId;
    private String type;

    /**
     * The argument order differs from the field order: requestId comes before startTime.
     */
    public LoadingStateEvent(String requestId, long startTime, String parentRequestId, String type) {
        this.startTime = startTime;
        this.requestId = requestId;
        this.parentRequestId = parentRequestId;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "LSE";
    }
}
