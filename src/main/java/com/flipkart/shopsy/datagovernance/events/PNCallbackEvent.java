/*
 * Carries one callback event as a DGEvent; the constructor fills its fields, and Gson writes them
 * under the short keys their annotations give.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

public class PNCallbackEvent extends DGEvent {

    /**
     * This field is not set by the constructor, so every instance carries "4.2" under "_ev".
     */
    @SerializedName("_ev")
    private String schemaVersion = "4.2";

    @SerializedName("cid")
    private String contextId;

    @SerializedName("et")
    private String eventType;

    @SerializedName("mid")
    private String messageId;

    @SerializedName("c")
    private String cargo;

    @SerializedName("at")
    private String actionType;

    @SerializedName("pos")
    private String position;

    /**
     * Arguments are stored unchanged and unchecked.
     */
    public PNCallbackEvent(
            String cId,
            String eT,
            String mId,
            String c,
            String aT,
            String pos
    ) {
        contextId = cId;
        eventType = eT;
        messageId = mId;
        cargo = c;
        actionType = aT;
        position = pos;
    }

    @Override
    public String getEventName() {
        // The name is fixed, whatever the field values.
        return "PNCB";
    }
}
