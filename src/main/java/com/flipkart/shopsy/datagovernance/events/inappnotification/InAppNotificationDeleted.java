/*
 * Records that a single in-app notification was deleted, tagged with the name IAND.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

public class InAppNotificationDeleted extends InAppNotificationItemEvent {

    public InAppNotificationDeleted(DGNotification notification) {
        super(notification);
    }

    @Override public String getEventName() {
        return "IAND";
    }
}
