/*
 * Wraps one Conversation component so it can be delivered as an event; the getter returns the same
 * instance that was passed in.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.events.CommEvent;

public class ConversationEvent extends CommEvent {

    private Conversation conversation;

    public ConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
