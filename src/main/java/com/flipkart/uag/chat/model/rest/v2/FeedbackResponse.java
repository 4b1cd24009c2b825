package com.flipkart.uag.chat.model.rest.v2;

/**
 * Feedback returned for a chat, with the same two fields as FeedbackRequest: the chat id and the
 * body.
 */
public class FeedbackResponse {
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
