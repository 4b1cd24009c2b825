/*
 * Asks for chat metadata, filtered by a since value and a list of chat types.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Wire frame to request meta data of known chats
 */
public class ChatFetchRequestFrame extends VisitorFrame {
    /**
     * since is a long that defaults to 0 when it is never set; chatTypes stays null until it is
     * set.
     */
    @Expose
    private long since;
    @Expose
    private List<WireChatType> chatTypes;

    public ChatFetchRequestFrame() {
        super(FrameType.CHAT_FETCH);
    }

    public List<WireChatType> getChatTypes() {
        return chatTypes;
    }

    public long getSince() {
        return since;
    }

    public void setChatTypes(List<WireChatType> chatTypes) {
        this.chatTypes = chatTypes;
    }

    public void setSince(long since) {
        this.since = since;
    }

    @Override
    public String toString() {
        return "ChatFetchRequestFrame{" +
                "since=" + since +
                ", chatTypes=" + chatTypes +
                '}';
    }
}
