/*
 * Records an impression of a filter facet: the constructor stores its name, position and isMore
 * flag unchanged, and Gson serializes them under the keys fn, p and im for the event named FI.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class FilterImpression extends DGEvent {

    @SerializedName(value = "fn")
    private String facetName;

    @SerializedName(value = "p")
    private int position;

    @SerializedName(value = "im")
    private boolean isMore;


    public FilterImpression(String facetName, int position, boolean isMore) {
        this.facetName = facetName;
        this.position = position;
        this.isMore = isMore;
    }

    @Override
    public String getEventName() {
        return "FI";
    }
}
