/*
 * Marks a message in a chat as read, identifying the message by both its UUID and its timestamp.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.UUID;

/**
 * Wire frame for enabling visitors to mark message as read
 */
public class ChatMessageReadFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private UUID messageId;
    /**
     * A primitive long, so it reads 0 when never set or absent from the JSON.
     */
    @Expose
    private long msgTimestamp;

    public ChatMessageReadFrame() {
        super(FrameType.CHAT_MESSAGE_READ);
    }

    /**
     * Stores all three values as given, with no null checks, so a null chat id or message id is
     * kept.
     */
    public ChatMessageReadFrame(String chatId, UUID messageId, long msgTimestamp) {
        super(FrameType.CHAT_MESSAGE_READ);
        this.chatId = chatId;
        this.messageId = messageId;
        this.msgTimestamp = msgTimestamp;
    }

    public String getChatId() {
        return chatId;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    @Override
    public String toString() {
        return "ChatMessageReadFrame{" +
                "chatId='" + chatId + '\'' +
                ", messageId=" + messageId +
                ", msgTimestamp=" + msgTimestamp +
                '}';
    }
}
