/*
 * Mutable event payload for the start of a customer support chat, tagged
 * CUSTOMER_SUPPORT_CHAT_STARTED. It holds a requesting visitor id and a free-form context string.
 */
package com.flipkart.argos.wire.events;

public class CustomerChatStartedEventMessage extends EventMessage {

    private String requestingVisitorId;
    private String context;

    /**
     * Leaves both fields null; unlike the other event types, neither constructor nor the setters
     * reject null values.
     */
    public CustomerChatStartedEventMessage() {
        super(CUSTOMER_SUPPORT_CHAT_STARTED);
    }

    public CustomerChatStartedEventMessage(String requestingVisitorId, String context) {
        super(CUSTOMER_SUPPORT_CHAT_STARTED);
        this.requestingVisitorId = requestingVisitorId;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRequestingVisitorId(String requestingVisitorId) {
        this.requestingVisitorId = requestingVisitorId;
    }
}
