/*
 * Asks to invite several visitors, given as an array of ids, to the conversation with the given
 * server id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationInviteRequestEvent extends CommEvent {

    private final String conversationServerId;
    /**
     * The array is kept by reference and returned as it is, so edits made to it after construction
     * show up in the event.
     */
    private final String[] visitorIds;

    public ConversationInviteRequestEvent(String conversationServerId, String[] visitorIds) {
        this.conversationServerId = conversationServerId;
        this.visitorIds = visitorIds;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }

    public String[] getVisitorIds() {
        return visitorIds;
    }
}
