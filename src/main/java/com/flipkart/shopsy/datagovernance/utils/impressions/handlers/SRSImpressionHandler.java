/*
 * Posts a new SrsEvent to the supplied bus for every impression, and the position parameter is not
 * passed on.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.SrsEvent;

import org.greenrobot.eventbus.EventBus;

public class SRSImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new SrsEvent());
    }
}
