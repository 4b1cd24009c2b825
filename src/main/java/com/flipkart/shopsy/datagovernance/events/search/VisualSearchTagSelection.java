/*
 * Records which tags were selected in a visual search, together with the search query id, for Gson
 * to serialize under the keys st and sqid.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VisualSearchTagSelection extends DGEvent {
    @SerializedName(value = "st")
    private List<String> tagsSelected;

    @SerializedName(value = "sqid")
    private String searchqueryId;


    public VisualSearchTagSelection(ArrayList<String> tagsSelected, String searchqueryId) {
        // The caller's list is kept by reference, so later changes to it show up in this event.
        this.tagsSelected = tagsSelected;
        this.searchqueryId = searchqueryId;

    }

    @Override
    public String getEventName() {
        return "VSTS";
    }
}
