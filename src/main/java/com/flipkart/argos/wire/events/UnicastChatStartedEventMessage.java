/*
 * Event payload for a one-to-one chat start, tagged UNICAST_CHAT_STARTED. It matches the seller
 * variant field for field and differs only in its type string and printed form.
 */
package com.flipkart.argos.wire.events;

public class UnicastChatStartedEventMessage extends EventMessage {

    private String requestingVisitorId;
    private String targetVisitorId;

    public UnicastChatStartedEventMessage(String requestingVisitorId, String targetVisitorId) {
        super(UNICAST_CHAT_STARTED);
        // The requester is checked before the target, so when both are null the thrown message
        // names requestingVisitorId.
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        if (targetVisitorId == null) {
            throw new IllegalArgumentException("targetVisitorId can't be null.");
        }
        this.requestingVisitorId = requestingVisitorId;
        this.targetVisitorId = targetVisitorId;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public String getTargetVisitorId() {
        return targetVisitorId;
    }

    @Override
    public String toString() {
        // Prints both ids and then the base class's default toString, unlike the seller variant.
        return "UnicastChatStartedEventMessage{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                ", targetVisitorId='" + targetVisitorId + '\'' +
                "} " + super.toString();
    }
}
