/*
 * Serializable response form of one chat message. It can be filled from a ChatMessage through the
 * copying constructor, or field by field through setters starting from the no-arg constructor. The
 * constructor and setRecipients treat recipients differently: the constructor keeps whatever list
 * the message returns, while the setter turns an empty list into null.
 */
package com.flipkart.uag.chat.model.rest;

import com.flipkart.uag.chat.model.ChatMessage;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.MessageType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessageResponse implements Serializable {

    private UUID messageId;
    private ChatType chatType;
    private String chatId;
    private String sender;
    private String body;
    private MessageType messageType;
    /**
     * Package-private, unlike the other fields. It starts as an empty list, so a no-arg instance
     * returns a non-null list until setRecipients changes it.
     */
    List<String> recipients = new ArrayList<>();
    private long timestamp;

    public ChatMessageResponse() {
    }

    /**
     * A null chatMessage throws NullPointerException. Every field is taken from the corresponding
     * getter on the message.
     */
    public ChatMessageResponse(ChatMessage chatMessage) {
        this.messageId = chatMessage.getMessageId();
        this.chatType = chatMessage.getChatType();
        this.chatId = chatMessage.getChatId();
        this.sender = chatMessage.getSender();
        // The body goes through new String(...) instead of direct assignment, so a null body from
        // the message throws NullPointerException here.
        this.body = new String(chatMessage.getBody());
        this.messageType = chatMessage.getMessageType();
        this.timestamp = chatMessage.getTimestamp();
        // Stored as returned, without the null-for-empty rule in setRecipients, so an empty list
        // from the message stays an empty list.
        this.recipients = chatMessage.getRecipients();
    }

    public String getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setRecipients(List<String> recipients) {
        // Null and empty are both stored as null. For example, setRecipients(new ArrayList<>())
        // leaves getRecipients returning null, not an empty list.
        this.recipients = (recipients == null || recipients.isEmpty()) ? null : recipients;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
