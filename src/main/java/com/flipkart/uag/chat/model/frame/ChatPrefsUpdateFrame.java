/*
 * Carries a chat's string-keyed preferences together with its id and chat type as a
 * CHAT_PREFS_UPDATE frame on ChatFrame.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChatPrefsUpdateFrame extends ChatFrame implements Serializable {

    private String chatId;

    private ChatType chatType;

    /**
     * Starts empty rather than null, so getChatPrefs returns a usable map until setChatPrefs
     * replaces it.
     */
    private Map<String,String> chatPrefs = new HashMap<>();

    public ChatPrefsUpdateFrame() {
        super(FrameType.CHAT_PREFS_UPDATE);
    }

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatPrefs() {
        return chatPrefs;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller show through in this frame.
     */
    public void setChatPrefs(Map<String, String> chatPrefs) {
        this.chatPrefs = chatPrefs;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        // Prints only chatId and the map's own toString form. chatType and the inherited ChatFrame
        // fields are left out.
        return new StringBuilder(getFrameType()+ " {")
                .append("chatId='").append(chatId).append('\'')
                .append(", chatPrefs=").append(chatPrefs).append('}')
                .toString();
    }
}
