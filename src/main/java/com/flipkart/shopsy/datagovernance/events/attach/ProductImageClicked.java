/*
 * Event named PIC carrying a listing id and a type string, serialized under lid and tp.
 */
package com.flipkart.shopsy.datagovernance.events.attach;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

/**
 * Event on product Image Clicked
 */

public class ProductImageClicked extends DGEvent {

    @SerializedName("lid")
    String listingId;

    @SerializedName("tp")
    String type;

    /**
     * The type field is a plain String stored as given; this enum is not referenced by the
     * constructor.
     */
    public enum Type {
        ATTACH
    }


    public ProductImageClicked(String listingId, String type) {
        this.listingId = listingId;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "PIC";
    }
}
