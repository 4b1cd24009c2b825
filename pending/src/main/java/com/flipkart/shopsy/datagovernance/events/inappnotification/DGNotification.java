package com.flipkart.shopsy.datagovernance.events.inappnotification;

import serialization.FieldAlias;

/**
 * Holder for one notification, nested in every item event. Its fields are private, and this class
 * has no getters or setters.
 */
public class DGNotification {
    @FieldAlias("id") private String notificationId;
    @FieldAlias("ir") private boolean isRead;
    @FieldAlias("p") private int position;
    @FieldAlias("tsg") private long timeSinceGenerated;

    public DGNotification(String notificationId, boolean isRead, int position, long timeSinceGenerated) {
        this.notificationId = notificationId;
        this.isRead = isRead;
        this.position = position;
        this.timeSinceGenerated = timeSinceGenerated;
    }
}
