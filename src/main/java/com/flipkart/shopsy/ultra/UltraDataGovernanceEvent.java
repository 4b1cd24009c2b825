/*
 * Data-governance event that always reports the event name USC.
 */
package com.flipkart.shopsy.ultra;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class UltraDataGovernanceEvent extends DGEvent {

    public UltraDataGovernanceEvent(String partner, String t_type) {

    }

    @Override
    public String getEventName() {
        return "USC";
    }
}
