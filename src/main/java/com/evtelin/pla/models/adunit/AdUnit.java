/*
 * Contract for an ad unit: an events handler plus banner, impression and response identifiers.
 */
package com.evtelin.pla.models.adunit;

import com.evtelin.pla.models.events.AdUnitEventsHandler;

public interface AdUnit {
    AdUnitEventsHandler getAdUnitEventHandler();

    String getBannerId();

    String getImpressionId();

    String getResponseId();
}
