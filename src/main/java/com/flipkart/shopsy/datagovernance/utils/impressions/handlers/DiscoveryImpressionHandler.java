/*
 * Turns an impression into a DiscoveryScrollEvent whose last visible item position is the position
 * passed in, then posts that event to the bus.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.DiscoveryScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        DiscoveryScrollEvent scrollEvent = new DiscoveryScrollEvent();
        scrollEvent.setLastVisibleItemPosition(position);
        eventbus.post(scrollEvent);
    }
}
