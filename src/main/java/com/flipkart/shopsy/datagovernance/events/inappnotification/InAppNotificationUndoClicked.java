/*
 * Records a tap on undo for a single in-app notification, tagged with the name IANUC.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

public class InAppNotificationUndoClicked extends InAppNotificationItemEvent {

    public InAppNotificationUndoClicked(DGNotification notification) {
        super(notification);
    }

    @Override public String getEventName() {
        return "IANUC";
    }
}
