/*
 * Posts a new AttachDiscoveryEvent to the given bus for each impression; the position is not
 * passed on, so every event is identical.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.attach.AttachDiscoveryEvent;

import org.greenrobot.eventbus.EventBus;

public class AttachDiscoveryImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new AttachDiscoveryEvent());
    }
}
