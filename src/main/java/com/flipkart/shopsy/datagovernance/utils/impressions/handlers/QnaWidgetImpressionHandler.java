/*
 * Posts a fresh QnaWidgetEvent to the given bus on each impression; the position argument is not
 * passed on.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions.handlers;

import com.flipkart.shopsy.datagovernance.utils.impressions.ImpressionHandler;
import com.flipkart.shopsy.wike.events.QnaWidgetEvent;

import org.greenrobot.eventbus.EventBus;

public class QnaWidgetImpressionHandler implements ImpressionHandler {

    @Override
    public void fireEvent(EventBus eventbus, int position) {
        eventbus.post(new QnaWidgetEvent());
    }
}
