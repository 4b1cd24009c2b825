/*
 * Request for a visitor to send one message into a chat. It carries the chat id, the sender's
 * visitor id, the message type, the body and an optional list of recipient ids.
 */
package com.flipkart.uag.chat.model.rest;

import com.flipkart.uag.chat.model.enums.MessageType;

import java.util.ArrayList;
import java.util.List;

public class VisitorMessageRequest {
    private String chatId;
    private String senderVid;
    private MessageType messageType;
    private String body;
    /**
     * Package-private, and it starts as an empty list so getRecipients returns non-null until it
     * is replaced.
     */
    List<String> recipients = new ArrayList<>();

    public String getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getSenderVid() {
        return senderVid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setRecipients(List<String> recipients) {
        // Stores the value as given, so null and empty stay distinct here, unlike in
        // ChatMessageResponse.setRecipients.
        this.recipients = recipients;
    }

    public void setSenderVid(String senderVid) {
        this.senderVid = senderVid;
    }
}
