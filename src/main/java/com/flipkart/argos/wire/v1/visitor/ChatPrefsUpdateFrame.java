/*
 * Sends a chat's client preferences as a string map, along with the chat id and type. The
 * no-argument constructor uses CHAT_PREFS_UPDATE. The full constructor takes the frame type from
 * its caller, so the same payload can go out under another type.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * Wire frame to exchange client preferences for a chat
 */
public class ChatPrefsUpdateFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;
    /**
     * Has no initializer, so it stays null until a constructor or setter fills it.
     */
    @Expose
    private Map<String, String> chatPrefs;

    public ChatPrefsUpdateFrame() {
        super(FrameType.CHAT_PREFS_UPDATE);
    }

    public ChatPrefsUpdateFrame(FrameType frameType, String chatId, WireChatType chatType, Map<String, String> chatPrefs) {
        super(frameType);
        this.chatId = chatId;
        this.chatType = chatType;
        // The map is kept by reference, so later changes the caller makes to it show up in the
        // frame.
        this.chatPrefs = chatPrefs;
    }

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatPrefs() {
        return chatPrefs;
    }

    public WireChatType getChatType() {
        return chatType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatPrefs(Map<String, String> chatPrefs) {
        this.chatPrefs = chatPrefs;
    }

    public void setChatType(WireChatType chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        return "ChatPrefsUpdateFrame{" +
                "chatId='" + chatId + '\'' +
                ", chatType=" + chatType +
                ", chatPrefs=" + chatPrefs +
                '}';
    }
}
