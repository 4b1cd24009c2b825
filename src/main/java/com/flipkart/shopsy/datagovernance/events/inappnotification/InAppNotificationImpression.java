/*
 * Records that a single in-app notification was shown, tagged with the name IANI.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

public class InAppNotificationImpression extends InAppNotificationItemEvent {

    public InAppNotificationImpression(DGNotification notification) {
        super(notification);
    }

    @Override public String getEventName() {
        return "IANI";
    }

}
