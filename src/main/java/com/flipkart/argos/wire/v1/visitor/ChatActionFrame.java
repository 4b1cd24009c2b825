/*
 * Pairs a chat id with a ChatAction value, describing one action taken on that chat.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.flipkart.argos.wire.v1.ChatAction;
import com.google.gson.annotations.Expose;

/**
 * Wire frame encapsulating event for ChatAction
 */
public class ChatActionFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private ChatAction action;

    public ChatActionFrame() {
        super(FrameType.CHAT_ACTION);
    }

    /**
     * Fails fast with IllegalArgumentException when either argument is null.
     */
    public ChatActionFrame(String chatId, ChatAction action) {
        super(FrameType.CHAT_ACTION);
        if(chatId == null) {
            throw new IllegalArgumentException("chatId can't be null.");
        }
        if(action == null) {
            throw new IllegalArgumentException("action can't be null.");
        }
        this.chatId = chatId;
        this.action = action;
    }

    public ChatAction getAction() {
        return action;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Unlike the checked constructor, these setters accept null, and the no-argument constructor
     * leaves both fields null.
     */
    public void setAction(ChatAction action) {
        this.action = action;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        return "ChatActionFrame{" +
                "chatId='" + chatId + '\'' +
                ", action=" + action +
                '}';
    }
}
