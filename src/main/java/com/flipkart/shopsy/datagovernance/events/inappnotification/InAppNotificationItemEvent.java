/*
 * Gives every single-notification event a DGNotification under the key "n". The class is abstract
 * and does not override getEventName, so each subclass supplies its own name.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Base class for all InApp notification events
 */

public abstract class InAppNotificationItemEvent extends DGEvent {
    /**
     * This field is package-private, so subclasses in this package can reach it directly.
     */
    @SerializedName("n") DGNotification notifcation;

    public InAppNotificationItemEvent(DGNotification notifcation) {
        this.notifcation = notifcation;
    }
}
