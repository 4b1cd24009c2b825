/*
 * Bundles a chat message with its frame, the visitor ids it concerns and a context string, as a
 * plain bean whose fields are all null until set.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.uag.chat.model.frame.ChatMessageFrame;

import java.util.List;

public class OfflineNotificationMessage {

    private ChatMessage chatMessage;
    private ChatMessageFrame chatMessageFrame;
    /**
     * A plain list with no normalization, unlike ChatMessage.setRecipients, so an empty list stays
     * empty.
     */
    private List<String> visitorIds;
    private String context;

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public ChatMessageFrame getChatMessageFrame() {
        return chatMessageFrame;
    }

    public String getContext() {
        return context;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setChatMessageFrame(ChatMessageFrame chatMessageFrame) {
        this.chatMessageFrame = chatMessageFrame;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setVisitorIds(List<String> visitorIds) {
        this.visitorIds = visitorIds;
    }

    @Override
    public String toString() {
        // Embeds ChatMessage.toString, so output looks like
        // Chat:{chatMessage='Chat:{messageId=..., chatId=...}', visitorIds='[...]'}. The frame and
        // context are left out.
        return "Chat:{" +
                "chatMessage='" + chatMessage + '\'' +
                ", visitorIds='" + visitorIds + '\'' +
                '}';
    }
}
