/*
 * Event named PRE that records a start time and a refresh type, written by Gson as st and type;
 * the nested annotation holds the refresh-type string constants.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TTLExpiryEvent extends DGEvent {
    /**
     * SOURCE retention drops the annotation at compile time, so at runtime only its string
     * constant is usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String HARD_TTL_EXPIRY = "hardTTLExpiry";
    }

    @SerializedName("st")
    public String startTime;
    @SerializedName("type")
    public String refreshType;

    public TTLExpiryEvent(String startTime, String refreshType) {
        this.startTime = startTime;
        this.refreshType = refreshType;
    }

    @Override
    public String getEventName() {
        return "PRE";
    }
}
