/*
 * Unmutes one chat, identified by its id together with its chat type.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Wire frame encapsulating event for unmuting a chat
 */
public class ChatUnMuteFrame extends VisitorFrame{
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;

    public ChatUnMuteFrame() {
        super(FrameType.CHAT_UNMUTE);
    }

    /**
     * Stores both values without null checks. The no-argument constructor instead leaves them null
     * for setters or deserialization to fill.
     */
    public ChatUnMuteFrame(String chatId, WireChatType chatType) {
        super(FrameType.CHAT_UNMUTE);
        this.chatId = chatId;
        this.chatType = chatType;
    }

    public String getChatId() {
        return chatId;
    }

    public WireChatType getChatType() {
        return chatType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(WireChatType chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        return "ChatUnMuteFrame{" +
                "chatId='" + chatId + '\'' +
                ", chatType=" + chatType +
                '}';
    }
}
