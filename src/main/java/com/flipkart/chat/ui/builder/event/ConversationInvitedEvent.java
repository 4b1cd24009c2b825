/*
 * Reports an invitation as a pair of strings: the conversation's server id and the visitor id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationInvitedEvent extends CommEvent {

    private final String serverId;
    /**
     * Both fields are final, so the pair cannot change after construction.
     */
    private final String visitorId;

    public ConversationInvitedEvent(String serverId, String visitorId) {
        this.serverId = serverId;
        this.visitorId = visitorId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
