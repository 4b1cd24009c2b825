/*
 * Carries a feedback status update for a chat, along with its receiver type.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

public class FeedbackRequestUpdateEvent extends CommEvent {

    private String chatId;
    private FeedbackStatus feedbackStatus;
    /**
     * Has no setter, so it stays as constructed while chatId and feedbackStatus can be replaced.
     */
    private ChatType receiverType;

    public FeedbackRequestUpdateEvent(String chatId, FeedbackStatus feedbackStatus, ChatType receiverType) {
        this.chatId = chatId;
        this.feedbackStatus = feedbackStatus;
        this.receiverType = receiverType;
    }

    public String getChatId() {
        return chatId;
    }

    public FeedbackStatus getFeedbackStatus() {
        return feedbackStatus;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    /**
     * The setters change the event in place, so any holder of the same instance sees the new
     * values.
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFeedbackStatus(FeedbackStatus feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
