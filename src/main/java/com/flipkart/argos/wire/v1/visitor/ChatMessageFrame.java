/*
 * Carries one chat message: the chat id and type, the sender, a content type label, raw body
 * bytes, a message id and a message type. Every field is set after construction. The class is also
 * declared Serializable for Java serialization.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.UUID;

/**
 * Wire frame for exchanging individual messages within a chat
 */
public class ChatMessageFrame extends VisitorFrame implements Serializable {
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;
    @Expose
    private String sender;
    @Expose
    private String contentType;
    /**
     * Gson writes a byte array as a JSON array of numbers, so a body of "hi" goes out as
     * [104,105].
     */
    @Expose
    private byte[] body;
    @Expose
    private UUID messageId;
    @Expose
    private WireChatMessage.MessageType messageType;

    public ChatMessageFrame() {
        super(FrameType.CHAT_MESSAGE);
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

    /**
     * Keeps the caller's array as given, without copying it.
     */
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
        // The body is turned into text with the platform default charset only for display; a null
        // body prints as null.
        return "ChatMessageFrame{" +
                "chatId='" + chatId + '\'' +
                ", chatType=" + chatType +
                ", sender='" + sender + '\'' +
                ", contentType='" + contentType + '\'' +
                ", body=" + (body != null ? new String(body) : null) +
                ", messageId=" + messageId +
                ", messageType=" + messageType +
                '}';
    }
}
