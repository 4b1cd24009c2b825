/*
 * Requests metadata for a given set of chat id strings.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.Set;

/**
 * Wire frame to request meta data of specified chats
 */
public class ChatMetaFetchRequestFrame extends VisitorFrame {
    @Expose
    private Set<String> chatIdSet;

    public ChatMetaFetchRequestFrame() {
        super(FrameType.CHAT_META_FETCH);
    }

    public Set<String> getChatIdSet() {
        return chatIdSet;
    }

    /**
     * Stores the given Set as chatIdSet by reference; because it is a Set, each id appears at most
     * once.
     */
    public void setChatIdList(Set<String> chatIdList) {
        this.chatIdSet = chatIdList;
    }

    @Override
    public String toString() {
        return "ChatMetaFetchRequestFrame{" +
                "chatIdSet=" + chatIdSet +
                '}';
    }
}
