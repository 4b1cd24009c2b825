/*
 * Plain holder for one in-app notification's id, read flag, list position and age. It is not an
 * event itself: the item events embed it under the key "n".
 */
package com.flipkart.shopsy.datagovernance.events.inappnotification;

import com.google.gson.annotations.SerializedName;

public class DGNotification {
    /**
     * The fields are private and have no getters, so Gson's reflective serialization is the only
     * thing that reads them here.
     */
    @SerializedName("id") private String notificationId;
    @SerializedName("ir") private boolean isRead;
    @SerializedName("p") private int position;
    @SerializedName("tsg") private long timeSinceGenerated;

    public DGNotification(String notificationId, boolean isRead, int position, long timeSinceGenerated) {
        this.notificationId = notificationId;
        this.isRead = isRead;
        this.position = position;
        this.timeSinceGenerated = timeSinceGenerated;
    }
}
