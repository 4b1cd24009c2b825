/*
 * Identifies one message within a chat for a given visitor, with its body, timestamp and an unread
 * count. It is a plain bean with no defaults beyond Java's own: timestamp is 0 and the other
 * fields are null until set.
 */
package com.flipkart.uag.chat.model;

import java.util.UUID;

public class ChatMessageIdentifier {
    private String visitorId;
    private String chatId;
    private UUID messageId;
    private byte[] body;
    private long timestamp;
    /**
     * Boxed so it can be null, which callers can tell apart from an explicit count of 0.
     */
    private Integer unreadCount;

    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
