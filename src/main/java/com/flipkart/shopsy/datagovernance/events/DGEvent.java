package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

/**
 * An event for the data platform, collected on a navigation context and sent in batches. Each
 * event carries the time it was made.
 */
public abstract class DGEvent {
    @SerializedName("ets")
    public long eventTimestamp = System.currentTimeMillis();

    public abstract String getEventName();
}
