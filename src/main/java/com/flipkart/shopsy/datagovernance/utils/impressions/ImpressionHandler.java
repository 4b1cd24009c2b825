/*
 * Contract for handlers that post a widget's impression event to the given EventBus.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions;

import org.greenrobot.eventbus.EventBus;

public interface ImpressionHandler {
    void fireEvent(EventBus eventbus, int position);
}
