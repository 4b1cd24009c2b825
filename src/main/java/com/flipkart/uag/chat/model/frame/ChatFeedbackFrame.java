/*
 * Chat frame typed CHAT_FEEDBACK that carries a raw byte body for the chat named by chatId.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ChatFeedbackFrame extends ChatFrame implements Serializable {
    private String chatId;
    /**
     * The setter and getter pass the array reference through, so a caller that changes the array
     * changes the frame.
     */
    private byte[] body;

    public ChatFeedbackFrame() {
        super(FrameType.CHAT_FEEDBACK);
    }

    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        // Decodes the body with the platform default charset for display; a null body prints as
        // null.
        return new StringBuilder(getFrameType() + " {")
                .append("chatId='").append(chatId).append('\'')
                .append(", body='").append(body == null ? null : new String(body)).append('\'')
                .append('}').toString();
    }
}
