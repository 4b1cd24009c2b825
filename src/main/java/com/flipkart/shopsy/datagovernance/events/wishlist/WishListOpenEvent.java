/*
 * Holds the id of an opened wishlist for the event named WO, and Gson serializes that id under the
 * key wcid.
 */
package com.flipkart.shopsy.datagovernance.events.wishlist;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class WishListOpenEvent extends DGEvent {
    @SerializedName(value = "wcid")
    String wishlistId;

    public WishListOpenEvent(String wishlistId) {
        this.wishlistId = wishlistId;
    }

    @Override
    public String getEventName() {
        return "WO";
    }
}
