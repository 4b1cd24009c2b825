/*
 * Asks to reopen one chat, identified by its chat id together with the receiver type.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

public class ConversationReopenRequestEvent extends CommEvent {

    private String chatId;
    /**
     * The receiver type travels with the chat id, as it does in the mute and feedback events of
     * this package.
     */
    private ChatType receiverType;

    public ConversationReopenRequestEvent(String chatId, ChatType receiverType) {
        this.chatId = chatId;
        this.receiverType = receiverType;
    }

    public String getChatId() {
        return chatId;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }
}
