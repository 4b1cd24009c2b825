/*
 * Event payload announcing that a chat ended. It is tagged with the CHAT_ENDED type and carries
 * the id of the visitor who asked for the end.
 */
package com.flipkart.argos.wire.events;

public class ChatEndedEventMessage extends EventMessage {
    private String requestingVisitorId;

    public ChatEndedEventMessage(String requestingVisitorId) {
        super(CHAT_ENDED);
        // A null id is rejected here, so the getter and toString never see one; an empty string
        // still passes.
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        this.requestingVisitorId = requestingVisitorId;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    @Override
    public String toString() {
        return "ChatEndedEventMessage{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                '}';
    }
}
