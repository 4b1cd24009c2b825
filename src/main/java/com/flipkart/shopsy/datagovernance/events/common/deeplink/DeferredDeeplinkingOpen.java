/*
 * Event named by the code "DDO" that carries a single joining id, given at construction and never
 * changed afterwards.
 */
package com.flipkart.shopsy.datagovernance.events.common.deeplink;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class DeferredDeeplinkingOpen extends DGEvent {

    /**
     * Written under the key "ji"; DeeplinkOpen uses the same key, so both events store the id in
     * the same field.
     */
    @SerializedName("ji")
    private String joiningId;

    public DeferredDeeplinkingOpen(String joiningId) {
        this.joiningId = joiningId;
    }

    @Override
    public String getEventName() {
        return "DDO";
    }
}
