/*
 * Posts a new SwatchEvent to the given bus on each call, and the position argument is not passed
 * on.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.SwatchEvent;

import org.greenrobot.eventbus.EventBus;

public class SwatchImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new SwatchEvent());
    }
}
