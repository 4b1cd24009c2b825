/*
 * Builds a DGEvent for a click on an aspect rating. It carries four string identifiers, and Gson
 * writes each one under the short key named in its annotation. getEventName supplies the fixed
 * code ASRC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class AspectRatingsClickEvent extends DGEvent {

    @SerializedName("iid")
    String impressionId;

    @SerializedName("an")
    String aspectName;

    @SerializedName("pid")
    String productId;

    @SerializedName("aid")
    String aspectId;

    /**
     * Each argument is stored as given, so a null argument stays null in the event.
     */
    public AspectRatingsClickEvent(String impressionId, String aspectName, String productId, String aspectId) {

        this.impressionId = impressionId;
        this.aspectName = aspectName;
        this.productId = productId;
        this.aspectId = aspectId;
    }

    @Override
    public String getEventName() {
        return "ASRC";
    }
}
