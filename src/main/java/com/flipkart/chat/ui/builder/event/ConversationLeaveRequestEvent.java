/*
 * Asks to leave the conversation with the given server id; unlike the kick request, it carries no
 * visitor id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationLeaveRequestEvent extends CommEvent {

    private final String conversationServerId;

    public ConversationLeaveRequestEvent(String conversationServerId) {
        this.conversationServerId = conversationServerId;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }
}
