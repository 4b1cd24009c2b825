/*
 * Posts a new SummaryEvent to the supplied bus whenever it is fired; the position argument has no
 * effect on it.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.SummaryEvent;

import org.greenrobot.eventbus.EventBus;

public class SummaryImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new SummaryEvent());
    }
}
