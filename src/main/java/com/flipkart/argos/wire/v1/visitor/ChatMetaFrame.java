/*
 * Holds a chat's metadata: its ids, creation and modification times, state, participants, and two
 * string maps of preferences. The frame type is passed in, so the same class can carry metadata
 * under more than one frame type. The list and maps start empty, and each setter replaces a whole
 * collection by reference.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.flipkart.argos.wire.v1.WireParticipant;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    Wire frame to exchange meta data of a chat
 */
public class ChatMetaFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private String contextId;
    /**
     * Both times are longs that read 0 until they are set.
     */
    @Expose
    private long createdAt;
    @Expose
    private long modifiedAt;
    @Expose
    private WireChatState chatState;
    /**
     * These initializers run as part of the constructor, so a frame built through it returns empty
     * collections rather than null until a setter passes null.
     */
    @Expose
    private List<WireParticipant> participants = new ArrayList<>();
    @Expose
    private Map<String, String> chatPrefs = new HashMap<>();
    @Expose
    private Map<String, String> participantPrefs = new HashMap<>();

    /**
     * There is no no-argument constructor, so every creator must choose the frame type.
     */
    public ChatMetaFrame(FrameType frameType) {
        super(frameType);
    }

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatPrefs() {
        return chatPrefs;
    }

    public WireChatState getChatState() {
        return chatState;
    }

    public String getContextId() {
        return contextId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public Map<String, String> getParticipantPrefs() {
        return participantPrefs;
    }

    public List<WireParticipant> getParticipants() {
        return participants;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatPrefs(Map<String, String> chatPrefs) {
        this.chatPrefs = chatPrefs;
    }

    public void setChatState(WireChatState chatState) {
        this.chatState = chatState;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setParticipantPrefs(Map<String, String> participantPrefs) {
        this.participantPrefs = participantPrefs;
    }

    public void setParticipants(List<WireParticipant> participants) {
        this.participants = participants;
    }

    @Override
    public String toString() {
        return "ChatMetaFrame{" +
                "chatId='" + chatId + '\'' +
                ", contextId=" + contextId +
                ", createdAt=" + createdAt +
                ", modifiedAt=" + modifiedAt +
                ", chatState=" + chatState +
                ", participants=" + participants +
                ", chatPrefs=" + chatPrefs +
                ", participantPrefs=" + participantPrefs +
                '}';
    }
}
