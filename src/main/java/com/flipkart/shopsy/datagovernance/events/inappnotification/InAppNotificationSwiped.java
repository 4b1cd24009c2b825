/*
 * Records a swipe on a single in-app notification, tagged with the name IANS.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

public class InAppNotificationSwiped extends InAppNotificationItemEvent {

    public InAppNotificationSwiped(DGNotification notification) {
        super(notification);
    }

    @Override public String getEventName() {
        return "IANS";
    }
}
