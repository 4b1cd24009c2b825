/*
 * Event named by the code "DR", which carries no fields of its own beyond what DGEvent defines.
 */
package com.flipkart.shopsy.datagovernance.events.common.deeplink;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class DeepLinkReceived extends DGEvent {

    @Override
    public String getEventName() {
        return "DR";
    }
}
