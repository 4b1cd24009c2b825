package com.flipkart.shopsy.datagovernance.events;

import Df.c_2;

public class PNCallbackEvent extends DGEvent {

    @c_2("_ev")
    private String schemaVersion = "4.2";

    @c_2("cid")
    private String contextId;

    @c_2("et")
    private String eventType;

    @c_2("mid")
    private String messageId;

    @c_2("c")
    private String cargo;

    @c_2("at")
    private String actionType;

    @c_2("pos")
    private String position;

    public PNCallbackEvent(
            String cId,
            String eT,
            String mId,
            String c,
            String aT,
            String pos
    ) {
        // Arguments are stored exactly as given, with no null or format checks.
        contextId = cId;
        eventType = eT;
        messageId = mId;
        cargo = c;
        actionType = aT;
        position = pos;
    }

    @Override
    public String getEventName() {
        return "PNCB";
    }
}
