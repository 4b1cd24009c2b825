package com.flipkart.shopsy.datagovernance.events.inappnotification;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Records a tap on the notification bell, with a click id and the total and unread notification
 * counts at that moment. It is tagged with the name IANBC.
 */
public class InAppNotificationBellClicked extends DGEvent {
    @SerializedName("bcid") private String bellClickId;
    @SerializedName("tnc") private int totalNotificationCount;
    @SerializedName("unc") private int unreadNotificationCount;

    /**
     * Nothing checks that the unread count stays at or below the total count; both are stored
     * exactly as given.
     */
    public InAppNotificationBellClicked(String bellClickId, int totalNotificationCount, int unreadNotificationCount) {
        this.bellClickId = bellClickId;
        this.totalNotificationCount = totalNotificationCount;
        this.unreadNotificationCount = unreadNotificationCount;
    }

    @Override public String getEventName() {
        return "IANBC";
    }
}
