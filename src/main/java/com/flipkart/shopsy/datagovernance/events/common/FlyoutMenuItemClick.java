/*
 * Event "FMIC" for a click on a flyout menu item, holding the store, a list of integer positions
 * and a click id.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

import java.util.List;

public class FlyoutMenuItemClick extends DGEvent {
    @SerializedName(value = "s")
    private String store;
    @SerializedName(value = "p")
    private List<Integer> position;
    @SerializedName(value = "fcid")
    private String flyoutClickId;

    @Override
    public String getEventName() {
        return "FMIC";
    }

    public FlyoutMenuItemClick(String store, List<Integer> position, String clickId) {
        this.store = store;
        // The list is stored by reference, so changes the caller makes later appear when the event
        // is serialized.
        this.position = position;
        this.flyoutClickId = clickId;
    }
}
