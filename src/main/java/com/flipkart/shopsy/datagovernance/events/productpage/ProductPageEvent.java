/*
 * Abstract base for product-page events that holds the fetch id under the key "fid". It defines no
 * event name, so each subclass overrides getEventName.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public abstract class ProductPageEvent extends DGEvent {

    @SerializedName("fid")
    private String fetchId;

    /**
     * Every subclass passes its fetchId here through super, whatever position that argument has in
     * its own constructor.
     */
    public ProductPageEvent(String fetchId) {
        this.fetchId = fetchId;
    }
}
