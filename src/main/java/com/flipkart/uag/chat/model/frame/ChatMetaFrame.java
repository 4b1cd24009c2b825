/*
 * Holds the descriptive and lifecycle data of one chat (id, context id, type, display name, image
 * url, subject, participants, state, two timestamps and two string maps) as a CHAT_META frame
 * built on BaseFrame. Both constructors pass FrameType.CHAT_META up to BaseFrame, so callers
 * cannot pick another frame type. Callers either use the no-arg constructor and fill fields
 * through setters, or use the six-argument constructor for the core chat fields and setters for
 * the rest. Getters and setters hand over references directly, so lists and maps are shared
 * between the frame and whoever set or read them.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.Participant;
import com.flipkart.uag.chat.model.enums.ChatState;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Frame carrying the meta data of a chat.
 */

public class ChatMetaFrame extends BaseFrame implements Serializable {

    /*
    Chat Type
     */
    private ChatType chatType;

    /*
    Display Name for the chat.
     */
    private String displayName;

    /*
    Image url
     */
    private String imageUrl;

    /*
    Subject for the chat.
     */
    private String subject;

    /**
     * Chat preferences.
     */
    private Map<String, String> chatPrefs = new HashMap<>();

    /**
     * Meta data of the chat.
     */
    private Map<String, String> chatMeta = new HashMap<>();

    /**
     * The id of the chat.
     */
    private String chatId;

    /*
    Context id of the chat
     */
    private String contextId;

    /*
    State of the chat
     */
    private ChatState chatState;

    /*
    Creation time of the chat.
     */
    private long createdAt;

    /*
    Last Updated time.
     */
    private long modifiedAt;

    /*
    Participants of the chat
     */
    private List<Participant> participants;


    /**
     * Leaves every field at its default: the two maps empty, participants, chatType, chatState and
     * the strings null, and both timestamps 0.
     */
    public ChatMetaFrame() {
        super(FrameType.CHAT_META);
    }

    /**
     * Sets only the six given fields. chatType, displayName, imageUrl and subject stay null and
     * the maps stay empty until their setters run. The participants list is stored as passed, so
     * later changes to it by the caller show up here.
     */
    public ChatMetaFrame(String chatId, String contextId,
                         List<Participant> participants,
                         long createdAt, long modifiedAt,
                         ChatState chatState) {
        super(FrameType.CHAT_META);
        this.chatId = chatId;
        this.contextId = contextId;
        this.chatState = chatState;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.participants = participants;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Returns the live map, so a caller's put is visible in this frame. It is non-null unless
     * setChatMeta was given null.
     */
    public Map<String, String> getChatMeta() {
        return chatMeta;
    }

    /**
     * Same sharing as getChatMeta: the returned map is the frame's own, starting empty.
     */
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

    public long getModifiedAt() {
        return modifiedAt;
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

    /**
     * Replaces the map reference outright, dropping the initial empty map. Passing null makes
     * getChatMeta return null.
     */
    public void setChatMeta(Map<String, String> chatMeta) {
        this.chatMeta = chatMeta;
    }

    /**
     * Stores the caller's map itself rather than merging into the existing one, so earlier entries
     * are lost.
     */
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

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Prints the four base-frame values first, then the chat fields. It leaves out
        // displayName, imageUrl, subject, chatPrefs and chatMeta. Participants print through the
        // list's own toString, and null fields print as the text null.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", frameVersion='").append(getFrameVersion()).append('\'')
                .append(", correlationId='").append(getCorrelationId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", chatId='").append(chatId).append('\'')
                .append(", chatType='").append(chatType).append('\'')
                .append(", contextId='").append(contextId).append('\'')
                .append(", participants='").append(participants).append('\'')
                .append(", createdAt='").append(createdAt).append('\'')
                .append(", modifiedAt='").append(modifiedAt).append('\'')
                .append(", chatState='").append(chatState).append('\'')
                .append('}')
                .toString();
    }

}
