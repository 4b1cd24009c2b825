/*
 * Records a share action on a notification along with the list of channels offered or chosen,
 * tagged with the name IANSC.
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InAppNotificationShareClick extends InAppNotificationItemEvent {
    @SerializedName("cl") private List<String> channelList;

    public InAppNotificationShareClick(DGNotification notification, List<String> channelList) {
        super(notification);
        // This keeps the caller's list reference, so any changes made to that list before
        // serialization show up in the event.
        this.channelList = channelList;
    }

    @Override public String getEventName() {
        return "IANSC";
    }
}
