/*
 * Sets a new display name for a chat, carried as a chat id string and a name string.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Wire frame to allow visitor to modify label for a chat
 */
public class ChatNameUpdateFrame extends VisitorFrame{
    @Expose
    private String chatId;
    @Expose
    private String chatName;

    public ChatNameUpdateFrame() {
        super(FrameType.CHAT_NAME_CHANGE);
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * Appends super.toString() after the closing brace, so the output ends with the base frame's
     * own text.
     */
    @Override
    public String toString() {
        return "ChatNameUpdateFrame{" +
                "chatId='" + chatId + '\'' +
                ", chatName='" + chatName + '\'' +
                "} " + super.toString();
    }
}
