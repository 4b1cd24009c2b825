/*
 * Serializable record of one chat participant: visitor id, domain, display name, phone number,
 * last-modified timestamp and state. Every field is marked @Expose so Gson can include it. The
 * state is stored as the int code of a WireParticipantState. The setter therefore takes the enum
 * while the getter returns the raw int, which WireParticipantState.create or valueOf can map back.
 */
package com.flipkart.argos.wire.v1;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WireParticipant implements Serializable {

    @Expose
    private int state; // int value of a WireParticipantState
    @Expose
    private String visitorId;
    @Expose
    private WireDomain wireDomain;
    @Expose
    private String displayName;
    @Expose
    private String  phoneNumber;
    @Expose
    private long lastModifiedAt;

    /**
     * Leaves every field at its default: null strings and domain, and 0 for state and
     * lastModifiedAt. A state of 0 matches no WireParticipantState, so create(0) gives null and
     * valueOf(0) gives INACTIVE.
     */
    public WireParticipant() {

    }

    public WireParticipant(String visitorId, WireParticipantState state) {
        this.visitorId = visitorId;
        // A null state throws NullPointerException here and in setState, because getIntValue is
        // called on it.
        this.state = state.getIntValue();
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getState() {
        return state;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public WireDomain getWireDomain() {
        return wireDomain;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(WireParticipantState state) {
        this.state = state.getIntValue();
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setWireDomain(WireDomain wireDomain) {
        this.wireDomain = wireDomain;
    }

    @Override
    public String toString() {
        return "WireParticipant{" +
                "visitorId='" + visitorId + '\'' +
                "wireDomain='" + wireDomain + '\'' +
                ", state=" + state +
                ", displayName='" + displayName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", lastModifiedAt=" + lastModifiedAt +
                '}';
    }
}
