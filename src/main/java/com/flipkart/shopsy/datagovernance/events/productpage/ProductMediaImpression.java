/*
 * Product-page event "PMI" recording the entry method into the media view and the position shown.
 * ProductPageEvent keeps the fetch id.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductMediaImpression extends ProductPageEvent {

    @SerializedName("em")
    private String entryMethod;

    @SerializedName("p")
    private int position;

    public ProductMediaImpression(String fetchId, String entryMethod, int position) {
        super(fetchId);
        this.entryMethod = entryMethod;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "PMI";
    }
}
