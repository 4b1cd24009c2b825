/*
 * Declares a DGEvent subclass that adds no fields of its own and reports the fixed event name SFC.
 */
package com.flipkart.shopsy.datagovernance.events.filters;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class SearchFilterClickEvent extends DGEvent {


    @Override
    public String getEventName() {
        return "SFC";
    }
}
