/*
 * Describes a chat conversation: its id, type, state and display details, its participants, two
 * string maps for metadata and preferences, and creation and modification times. It is a
 * Serializable bean. The participant list and both maps start empty, but their setters store
 * whatever is passed, including null. The getters hand back the live collections, so callers can
 * change them in place.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.uag.chat.model.enums.ChatState;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Chat implements Serializable {

    private String chatId;
    private ChatType chatType;
    private ChatState chatState;
    private String contextId;
    private String displayName;
    private String imageUrl;
    private String subject;
    /**
     * Keeps entries in insertion order and does not check for duplicate visitor ids.
     */
    private List<Participant> participants = new ArrayList<>();
    private Map<String, String> chatMeta = new HashMap<>();
    /**
     * Separate from chatMeta; both are String-to-String maps with no keys defined here.
     */
    private Map<String, String> chatPrefs = new HashMap<>();
    /**
     * Both times are plain longs set by callers. They stay 0 until set, and nothing here updates
     * lastModifiedAt when other fields change.
     */
    private long createdAt;
    private long lastModifiedAt;

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatMeta() {
        return chatMeta;
    }

    public Map<String, String> getChatPrefs() {
        return chatPrefs;
    }

    public ChatState getChatState() {
        return chatState;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getContextId() {
        return contextId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public String getSubject() {
        return subject;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatMeta(Map<String, String> chatMeta) {
        this.chatMeta = chatMeta;
    }

    public void setChatPrefs(Map<String, String> chatPrefs) {
        this.chatPrefs = chatPrefs;
    }

    public void setChatState(ChatState chatState) {
        this.chatState = chatState;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Prints only chatId, so two different chats with the same id print identically.
        return "Chat:{" +
                "chatId='" + chatId + '\'' +
                '}';
    }
}
