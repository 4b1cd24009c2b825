/*
 * Event with no payload fields of its own, reported under the name CW.
 */
package com.flipkart.shopsy.datagovernance.events.wishlist;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class ClearWishListEvent  extends DGEvent {

    @Override
    public String getEventName() {
        return "CW";
    }
}
