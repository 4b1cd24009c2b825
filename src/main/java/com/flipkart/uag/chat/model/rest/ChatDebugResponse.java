/*
 * Debug view of a chat. It pairs the Chat object with its messages converted into
 * ChatMessageResponse objects, and it can build that list from raw ChatMessage entries or take a
 * ready-made list.
 */
package com.flipkart.uag.chat.model.rest;

import com.flipkart.uag.chat.model.Chat;
import com.flipkart.uag.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatDebugResponse {
    private Chat chat;
    private List<ChatMessageResponse> messages = new ArrayList<>();

    public Chat getChat() {
        return chat;
    }

    public List<ChatMessageResponse> getMessages() {
        return messages;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    /**
     * Each ChatMessage is wrapped in a new ChatMessageResponse and appended to the existing list,
     * which is not cleared first. A null input leaves the list untouched, and two calls with the
     * same two messages yield four entries.
     */
    public void setChatMessages(List<ChatMessage> chatMessages) {
        if (chatMessages != null) {
            for (ChatMessage chatMessage : chatMessages) {
                this.messages.add(new ChatMessageResponse(chatMessage));
            }
        }
    }

    /**
     * Replaces the list reference outright and drops anything setChatMessages appended before. If
     * this is set to null, a later setChatMessages call with a non-null list throws
     * NullPointerException on add.
     */
    public void setMessages(List<ChatMessageResponse> messages) {
        this.messages = messages;
    }
}
