package com.flipkart.shopsy.datagovernance.events.inappnotification;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Counts are stored as given. Nothing checks that unreadNotificationCount is at most
 * totalNotificationCount, or that either is non-negative.
 */
public class InAppNotificationBellClicked extends DGEvent {
    @FieldAlias("bcid") private String bellClickId;
    @FieldAlias("tnc") private int totalNotificationCount;
    @FieldAlias("unc") private int unreadNotificationCount;

    public InAppNotificationBellClicked(String bellClickId, int totalNotificationCount, int unreadNotificationCount) {
        this.bellClickId = bellClickId;
        this.totalNotificationCount = totalNotificationCount;
        this.unreadNotificationCount = unreadNotificationCount;
    }

    @Override public String getEventName() {
        return "IANBC";
    }
}
