/*
 * Reports a failed conversation creation, holding the original ConversationCreateRequestEvent
 * together with a status code and an error reason; ConversationCreateRequestEvent.onError posts it
 * when an error is fatal.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationNotCreatedEvent extends CommEvent {

    /**
     * The original request, so a receiver can read back its contacts and conversation id.
     */
    private final ConversationCreateRequestEvent request;
    private final int statusCode;
    private final String errorReason;

    public ConversationNotCreatedEvent(ConversationCreateRequestEvent request, int statusCode, String errorReason) {
        this.request = request;
        this.statusCode = statusCode;
        this.errorReason = errorReason;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public ConversationCreateRequestEvent getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
