/*
 * Asks to set the mute state of one chat, carrying the chat id, the desired flag, the conversation
 * title and the receiver type.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

public class ConversationMuteUnMuteRequestEvent extends CommEvent {

    private final String chatId;
    /**
     * One flag covers both directions: true requests muted and false requests unmuted.
     */
    private final boolean isMuted;
    private final String conversationTitle;
    private final ChatType receiverType;

    public ConversationMuteUnMuteRequestEvent(String chatId, boolean isMuted, String conversationTitle,
                                              ChatType receiverType) {
        this.chatId = chatId;
        this.isMuted = isMuted;
        this.conversationTitle = conversationTitle;
        this.receiverType = receiverType;
    }

    public String getChatId() {
        return chatId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    /**
     * This boolean getter uses the is-prefix form and returns the isMuted field.
     */
    public boolean isMuted() {
        return isMuted;
    }
}
