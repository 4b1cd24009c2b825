/*
 * Request naming a chat and the visitor who asks to resolve it. Both values are plain strings that
 * stay null until set.
 */
package com.flipkart.uag.chat.model.rest;

public class ResolveChatRequest {
    private String chatId;
    private String requestingVisitorId;

    public String getChatId() {
        return chatId;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setRequestingVisitorId(String requestingVisitorId) {
        this.requestingVisitorId = requestingVisitorId;
    }
}
