/*
 * Asks to join the conversation identified by a single server id string, which is fixed at
 * construction.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationJoinRequestEvent extends CommEvent {

    private final String serverId;

    public ConversationJoinRequestEvent(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
