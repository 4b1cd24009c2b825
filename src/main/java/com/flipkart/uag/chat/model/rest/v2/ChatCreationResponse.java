/*
 * Result of creating a chat. It describes how the chat is shown (subject, image URL, display name,
 * whether input is disabled) and its type, and it maps participant keys to their image URL and
 * Domain.
 */
package com.flipkart.uag.chat.model.rest.v2;

import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.HashMap;
import java.util.Map;

public class ChatCreationResponse {
    private String subject;
    private String imageUrl;
    private String displayName;
    /**
     * Defaults to false, so input is enabled unless the flag is set explicitly.
     */
    private boolean inputDisabled;
    private ChatType chatType;
    /**
     * Starts as an empty HashMap so getParticipants is non-null by default. The getter returns the
     * live map, and the setter replaces it with the caller's reference, which may be null.
     */
    private Map<String, ChatParticipant> participants = new HashMap<>();

    public ChatType getChatType() {
        return chatType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Map<String, ChatParticipant> getParticipants() {
        return participants;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isInputDisabled() {
        return inputDisabled;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInputDisabled(boolean inputDisabled) {
        this.inputDisabled = inputDisabled;
    }

    public void setParticipants(Map<String, ChatParticipant> participants) {
        this.participants = participants;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
