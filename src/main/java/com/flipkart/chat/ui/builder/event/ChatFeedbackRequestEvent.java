/*
 * Holds one server id string, set in the constructor and returned unchanged by getServerId.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ChatFeedbackRequestEvent extends CommEvent {
    private String serverId;

    public ChatFeedbackRequestEvent(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
