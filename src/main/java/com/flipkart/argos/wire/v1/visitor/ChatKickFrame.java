/*
 * Names a chat and a visitor to remove from it; both are plain strings set through setters after
 * construction.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Wire frame encapsulation of an event for kicking a visitor from a chat
 */
public class ChatKickFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private String visitorId;

    public ChatKickFrame() {
        super(FrameType.CHAT_KICK);
    }

    public String getChatId() {
        return chatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    /**
     * Appends super.toString() after the closing brace, so the output ends with the base frame's
     * own text.
     */
    @Override
    public String toString() {
        return "ChatKickFrame{" +
                "chatId='" + chatId + '\'' +
                ", visitorId='" + visitorId + '\'' +
                "} " + super.toString();
    }
}
