/*
 * Frame typed CHAT_META_CHANGE that carries string key/value entries for the chat named by chatId.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes in Chat Meta.
 */
public class ChatMetaChangeFrame extends ChatFrame implements Serializable {
    private String chatId;
    /**
     * Starts as an empty HashMap, so entries can be added through getChatMeta without a setter;
     * setChatMeta replaces the whole map.
     */
    private Map<String, String> chatMeta = new HashMap<>();

    public ChatMetaChangeFrame() {
        super(FrameType.CHAT_META_CHANGE);
    }

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatMeta() {
        return chatMeta;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatMeta(Map<String, String> chatMeta) {
        this.chatMeta = chatMeta;
    }

    @Override
    public String toString() {
        // Prints only chatId and the map's own text, omitting the frame id, requester and
        // timestamps.
        return new StringBuilder(getFrameType() + " {").append("chatId='").append(chatId).append('\'')
                                                       .append(", chatMeta=").append(chatMeta)
                                                       .append('}').toString();
    }
}
