/*
 * Carries the latest message of a chat: chat id and type, sender, content type, raw body bytes,
 * message id and message type, under LATEST_CHAT_MESSAGE. Every field is a plain getter and setter
 * pair with no validation, so any of them may be null.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

/**
 * <p>
 * Chat message from one visitor to another
 */
public class LatestChatMessageFrame extends VisitorFrame implements Serializable {
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;
    @Expose
    private String sender;
    @Expose
    private String contentType;
    /**
     * Raw bytes; the getter and setter hand the same array in and out, so changes a caller makes
     * to it show up in this frame.
     */
    @Expose
    private byte[] body;
    @Expose
    private UUID messageId;

    @Expose
    private WireChatMessage.MessageType messageType;

    public LatestChatMessageFrame() {
        super(FrameType.LATEST_CHAT_MESSAGE);
    }

    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public WireChatType getChatType() {
        return chatType;
    }

    public String getContentType() {
        return contentType;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public WireChatMessage.MessageType getMessageType() {
        return messageType;
    }

    public String getSender() {
        return sender;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(WireChatType chatType) {
        this.chatType = chatType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(WireChatMessage.MessageType messageType) {
        this.messageType = messageType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        // Prints the body as a list of byte values through Arrays.toString, e.g. a body holding
        // the ASCII text hi appears as [104, 105], and a null body as null.
        final StringBuilder sb = new StringBuilder("LatestChatMessageFrame{");
        sb.append("chatId='").append(chatId).append('\'');
        sb.append(", chatType=").append(chatType);
        sb.append(", sender='").append(sender).append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        sb.append(", body=").append(Arrays.toString(body));
        sb.append(", messageId=").append(messageId);
        sb.append(", messageType=").append(messageType);
        sb.append('}');
        return sb.toString();
    }
}
