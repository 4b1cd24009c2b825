/*
 * Event named by the code "DO" that carries a single joining id, supplied once through the
 * constructor.
 */
package com.flipkart.shopsy.datagovernance.events.common.deeplink;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class DeeplinkOpen extends DGEvent {

    /**
     * Written under the key "ji"; it may be null, since the constructor does not check it.
     */
    @SerializedName("ji")
    private String joiningId;

    public DeeplinkOpen(String joiningId) {
        this.joiningId = joiningId;
    }

    @Override
    public String getEventName() {
        return "DO";
    }
}
