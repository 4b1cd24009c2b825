/*
 * Records a click on a product announcement, sending its type under tp and a TrackingAction nested
 * under a, with code PAC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.flipkart.shopsy.datagovernance.utils.TrackingAction;
import com.google.gson.annotations.SerializedName;

public class ProductAnnouncementClick extends ProductPageEvent {
    @SerializedName("tp")
    private String type;

    /**
     * Gson writes this as a nested object built from TrackingAction's own fields.
     */
    @SerializedName("a")
    TrackingAction trackingAction;
    public ProductAnnouncementClick(String pageUID, String type, TrackingAction trackingAction) {
        super(pageUID);
        this.type = type;
        this.trackingAction = trackingAction;
    }

    @Override
    public String getEventName() {
        return "PAC";
    }
}
