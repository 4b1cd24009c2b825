package com.flipkart.uag.chat.model.rest.v2;

/**
 * Feedback submitted for a chat, made of the chat id and a free-text body. Both stay null until
 * set.
 */
public class FeedbackRequest {
    private String chatId;
    private String body;

    public String getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
