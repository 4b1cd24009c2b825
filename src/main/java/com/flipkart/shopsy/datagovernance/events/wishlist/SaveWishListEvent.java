/*
 * Event with no payload fields of its own, reported under the name SW.
 */
package com.flipkart.shopsy.datagovernance.events.wishlist;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class SaveWishListEvent extends DGEvent {

    @Override
    public String getEventName() {
        return "SW";
    }
}
