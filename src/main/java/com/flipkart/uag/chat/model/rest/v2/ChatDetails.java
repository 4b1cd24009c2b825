/*
 * Descriptive details of one chat: its id, its context and context id, its display name, image URL
 * and subject, and its participants keyed by string. It is nested inside ContextUpdate next to a
 * participant assignment request.
 */
package com.flipkart.uag.chat.model.rest.v2;

import java.util.HashMap;
import java.util.Map;

public class ChatDetails {
    private String chatId;
    private String context;
    private String contextId;
    private String displayName;
    private String imageUrl;
    private String subject;
    /**
     * Starts empty, so callers can add entries through getParticipants without a setter call.
     * setParticipants swaps in the caller's map, and null is allowed.
     */
    private Map<String, ChatParticipant> participants = new HashMap<>();

    public String getChatId() {
        return chatId;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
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

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParticipants(Map<String, ChatParticipant> participants) {
        this.participants = participants;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
