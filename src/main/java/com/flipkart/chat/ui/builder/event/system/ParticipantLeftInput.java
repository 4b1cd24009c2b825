/*
 * System input naming the visitor who left; the constructor throws IllegalArgumentException when
 * that id is null, so getVisitorId never returns null.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;

public class ParticipantLeftInput extends ServerSystemInput {

    private String visitorId;

    public ParticipantLeftInput(String visitorId) {
        this.visitorId = visitorId;
        if(visitorId == null) {
            throw new IllegalArgumentException("Visitor id cannot be null");
        }
    }

    public String getVisitorId() {
        return visitorId;
    }

}
