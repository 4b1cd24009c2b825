/*
 * Asks to remove one visitor from the conversation with the given server id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationKickRequestEvent extends CommEvent {

    private final String conversationServerId;
    /**
     * Holds a single visitor per event, so removing several members takes one event each, unlike
     * the array-based invite request.
     */
    private final String visitorId;

    public ConversationKickRequestEvent(String conversationServerId, String visitorId) {
        this.conversationServerId = conversationServerId;
        this.visitorId = visitorId;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
