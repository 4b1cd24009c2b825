/*
 * Posts a new SecondaryActionEvent to the supplied bus for every impression, carrying no data from
 * the position argument.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.secondaryaction.SecondaryActionEvent;

import org.greenrobot.eventbus.EventBus;

public class SecondaryActionImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new SecondaryActionEvent());
    }
}
