/*
 * Records a click on a single in-app notification, tagged with the name IANC.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

public class InAppNotificationClicked extends InAppNotificationItemEvent {

    public InAppNotificationClicked(DGNotification notification) {
        super(notification);
    }

    @Override public String getEventName() {
        return "IANC";
    }

}
