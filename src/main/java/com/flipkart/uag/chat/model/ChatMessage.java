/*
 * Carries one chat message: chat id, message id, sender, recipients, chat and message types, a raw
 * byte body, a timestamp and a retry flag. It is a Serializable bean; setRecipients is the only
 * setter with logic, and it turns an empty list into null.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.MessageType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessage implements Serializable {

    private String chatId;
    private UUID messageId;
    private String sender;
    /**
     * Package-private and starts as an empty list. After any setRecipients call with null or an
     * empty list it becomes null, so readers must handle both an empty list and null.
     */
    List<String> recipients = new ArrayList<>();
    private ChatType chatType;
    private MessageType messageType;
    /**
     * Raw bytes, stored and returned as the same array, with no text encoding implied here.
     */
    private byte[] body;
    private long timestamp;
    private boolean retry;

    public byte[] getBody() {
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

    public boolean isRetry() {
        return retry;
    }

    public void setBody(byte[] body) {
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
        // For example, setRecipients(new ArrayList<>()) leaves getRecipients() returning null,
        // while a list with one id is stored as given.
        this.recipients = recipients == null || recipients.isEmpty() ? null : recipients;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Uses the same Chat:{ label as Chat.toString, but prints messageId and chatId.
        return "Chat:{" +
                "messageId='" + messageId + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }
}
