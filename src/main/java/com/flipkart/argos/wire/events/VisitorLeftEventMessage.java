/*
 * Event payload for one visitor leaving a chat, tagged VISITOR_LEFT. Its single id is final and
 * must be non-null.
 */
package com.flipkart.argos.wire.events;

public class VisitorLeftEventMessage extends EventMessage {
    private final String visitorId;

    public VisitorLeftEventMessage(String visitorId) {
        super(VISITOR_LEFT);
        // Only null is rejected; an empty string passes despite the wording of the message.
        if (visitorId == null) {
            throw new IllegalArgumentException("visitorId can't be blank.");
        }
        this.visitorId = visitorId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    @Override
    public String toString() {
        return "VisitorLeftEventMessage{" +
                "visitorId='" + visitorId + "'} " + super.toString();
    }
}
