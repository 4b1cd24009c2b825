/*
 * Event with no fields of its own whose one method reports the name FO.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Event for Flyout Open
 */

public class FlyoutOpen extends DGEvent {

    @Override
    public String getEventName() {
        return "FO";
    }
}
