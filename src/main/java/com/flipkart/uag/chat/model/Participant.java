/*
 * Describes one member of a chat: who they are, their domain and state, read and delivery progress
 * by message id and timestamp, per-participant preferences and an input-disabled flag. It is
 * Serializable, but primaryDeviceId is transient, so Java serialization drops it. The three
 * constructors fill no fields, visitorId only, or visitorId with domain and state. Every other
 * field relies on its setter.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.uag.chat.model.enums.ParticipantState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Participant implements Serializable {

    private Domain domain;
    private String visitorId;
    private String phoneNumber;
    private String displayName;
    private String imageUrl;
    private ParticipantState state;
    /**
     * Read and delivery markers are each stored as a message id plus a separate timestamp. Nothing
     * here keeps each pair in step, so callers must set both.
     */
    private UUID lastReadMessage;
    private UUID lastDeliveredMessage;
    /**
     * Starts empty, but setParticipantPrefs stores any map given, including null.
     */
    private Map<String, String> participantPrefs = new HashMap<>();
    private long lastReadMessageTimestamp;
    private long lastDeliveredMessageTimestamp;
    /**
     * Tracked apart from the read and delivery times; all three stay 0 until set.
     */
    private long lastMessageTimeStamp;
    private boolean inputDisabled;
    /**
     * A plain long set by callers; no other setter here updates it.
     */
    private long lastModifiedAt;

    /**
     * Transient, so a Participant read back through Java serialization has this as null. It needs
     * setPrimaryDeviceId again before getPrimaryDeviceId returns a value.
     */
    private transient String primaryDeviceId;

    public Participant() {
    }

    /**
     * Leaves domain and state null.
     */
    public Participant(String visitorId) {
        this.visitorId = visitorId;
    }

    /**
     * Sets only the three given fields; display details, markers and prefs keep their defaults.
     */
    public Participant(String visitorId, Domain domain, ParticipantState state) {
        this.visitorId = visitorId;
        this.domain = domain;
        this.state = state;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UUID getLastDeliveredMessage() {
        return lastDeliveredMessage;
    }

    public long getLastDeliveredMessageTimestamp() {
        return lastDeliveredMessageTimestamp;
    }

    public long getLastMessageTimeStamp() {
        return lastMessageTimeStamp;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public UUID getLastReadMessage() {
        return lastReadMessage;
    }

    public long getLastReadMessageTimestamp() {
        return lastReadMessageTimestamp;
    }

    public Map<String, String> getParticipantPrefs() {
        return participantPrefs;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPrimaryDeviceId() {
        return primaryDeviceId;
    }

    public ParticipantState getState() {
        return state;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isInputDisabled() {
        return inputDisabled;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInputDisabled(boolean inputDisabled) {
        this.inputDisabled = inputDisabled;
    }

    public void setLastDeliveredMessage(UUID lastDeliveredMessage) {
        this.lastDeliveredMessage = lastDeliveredMessage;
    }

    public void setLastDeliveredMessageTimestamp(long lastDeliveredMessageTimestamp) {
        this.lastDeliveredMessageTimestamp = lastDeliveredMessageTimestamp;
    }

    public void setLastMessageTimeStamp(long lastMessageTimeStamp) {
        this.lastMessageTimeStamp = lastMessageTimeStamp;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public void setLastReadMessage(UUID lastReadMessage) {
        this.lastReadMessage = lastReadMessage;
    }

    public void setLastReadMessageTimestamp(long lastReadMessageTimestamp) {
        this.lastReadMessageTimestamp = lastReadMessageTimestamp;
    }

    public void setParticipantPrefs(Map<String, String> participantPrefs) {
        this.participantPrefs = participantPrefs;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrimaryDeviceId(String primaryDeviceId) {
        this.primaryDeviceId = primaryDeviceId;
    }

    public void setState(ParticipantState state) {
        this.state = state;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public String toString() {
        // Prints visitorId, domain and state. With the single-argument constructor this gives
        // Participant:{visitorId='v1', domain='null', state='null'}.
        return "Participant:{" +
                "visitorId='" + visitorId + '\'' +
                ", domain='" + domain + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
