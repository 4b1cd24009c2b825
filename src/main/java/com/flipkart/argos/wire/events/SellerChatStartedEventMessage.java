/*
 * Event payload for a chat between a requesting visitor and one target visitor, tagged
 * SELLER_CHAT_STARTED. Both ids must be non-null, and no setter changes them after construction.
 */
package com.flipkart.argos.wire.events;

public class SellerChatStartedEventMessage extends EventMessage {
    private String requestingVisitorId;
    private String targetVisitorId;

    public SellerChatStartedEventMessage(String requestingVisitorId, String targetVisitorId) {
        super(SELLER_CHAT_STARTED);
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        // The requester is checked first, so when both ids are null the error message names
        // requestingVisitorId.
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
        // As in ChatEndedEventMessage, the printed form leaves out the base class's toString
        // suffix.
        return "SellerChatStarted{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                ", targetVisitorId='" + targetVisitorId + '\'' +
                '}';
    }
}
