/*
 * Pairs a server id with a ChatFeedbackResponse model object so both travel together as one event.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.ui.builder.ui.input.model.ChatFeedbackResponse;

public class ChatFeedbackResponseEvent extends CommEvent {
    private String serverId;
    /**
     * Stored by reference; the getter returns this same object, so changes made through it are
     * visible to every holder of the event.
     */
    private ChatFeedbackResponse chatFeedbackResponse;

    public ChatFeedbackResponseEvent(String serverId, ChatFeedbackResponse chatFeedbackResponse) {
        this.serverId = serverId;
        this.chatFeedbackResponse = chatFeedbackResponse;
    }

    public ChatFeedbackResponse getChatFeedbackResponse() {
        return chatFeedbackResponse;
    }

    public String getServerId() {
        return serverId;
    }
}
