/*
 * Carries one chat message in JSON form: a raw byte body plus chat id, message id, message type,
 * sender and a long timestamp, each read and written through plain getters and setters. Every
 * field is marked @Expose, so a Gson built to drop unexposed fields, like the one in the v2
 * decoder, still maps all of them.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.UUID;

public class WireChatMessage {
    @Expose
    private byte[] body;
    @Expose
    private String chatId;
    @Expose
    private UUID messageId;
    @Expose
    private MessageType messageType;
    @Expose
    private String sender;
    @Expose
    private long timestamp;

    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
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

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String toString() {
        // A null body prints as null; any other body is decoded with the platform default charset,
        // so bytes that are not text show garbled.
        return "WireChatMessage{chatId='" + this.chatId + '\'' + ", messageId=" + this.messageId + ", sender='" + this.sender + '\'' + ", body=" + (this.body == null ? "null" : new String(this.body)) + ", messageType=" + this.messageType + ", timestamp=" + this.timestamp + '}';
    }

    public static enum MessageType {
        /**
         * Gson writes these by constant name, so renaming one changes the JSON value.
         */
        USER, EVENT;
    }
}
