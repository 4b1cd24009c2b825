/*
 * Carries a read receipt for a chat: the chat id, the last message id and a long timestamp.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationReadReceiptEvent extends CommEvent {

    private String chatId;
    private String lastMessageId;
    private long timestamp;

    public ConversationReadReceiptEvent(String chatId, String lastMessageId, long timestamp) {
        this.chatId = chatId;
        this.lastMessageId = lastMessageId;
        this.timestamp = timestamp;
    }

    public String getChatId() {
        return chatId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns true, marking this event as needing acknowledgement, whereas AckSendEvent returns
     * false.
     */
    @Override
    public boolean needsAcking() {
        return true;
    }
}
