/*
 * Event with no fields of its own whose single method reports the name OMO.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Event for Options Menu Open
 */

public class OptionMenuOpen extends DGEvent {
    @Override
    public String getEventName() {
        return "OMO";
    }
}
