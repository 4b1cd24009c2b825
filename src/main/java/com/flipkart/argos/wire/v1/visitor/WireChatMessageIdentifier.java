/*
 * Points at one chat message without its body, by chat id, message id, visitor id and timestamp,
 * all exposed to Gson and also open to Java serialization.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.UUID;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field breaks reading older serialized forms.
 */
public class WireChatMessageIdentifier implements Serializable {

    @Expose
    private String chatId;
    @Expose
    private UUID messageId;
    @Expose
    private long timestamp;
    @Expose
    private String visitorId;

    public String getChatId() {
        return chatId;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVisitorId() {
        return visitorId;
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

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String toString() {
        // Lists visitorId before timestamp, unlike the field order, and quotes only chatId.
        return "WireChatMessageIdentifier{chatId='" + this.chatId + '\'' + ", messageId=" + this.messageId + ", visitorId=" + this.visitorId + ", timestamp=" + this.timestamp + '}';
    }
}
