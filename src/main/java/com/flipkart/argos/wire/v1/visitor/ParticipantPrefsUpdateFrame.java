/*
 * Carries a map of participant preference keys to values for one chat, together with the chat id
 * and chat type, under PARTICIPANT_PREFS_UPDATE.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class ParticipantPrefsUpdateFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;
    /**
     * Has no initializer, so the map is null until setParticipantPrefs is called; the getter
     * returns the stored map itself, letting callers change it in place.
     */
    @Expose
    private Map<String,String> participantPrefs;

    public ParticipantPrefsUpdateFrame() {
        super(FrameType.PARTICIPANT_PREFS_UPDATE);
    }

    public String getChatId() {
        return chatId;
    }

    public WireChatType getChatType() {
        return chatType;
    }

    public Map<String, String> getParticipantPrefs() {
        return participantPrefs;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(WireChatType chatType) {
        this.chatType = chatType;
    }

    public void setParticipantPrefs(Map<String, String> participantPrefs) {
        this.participantPrefs = participantPrefs;
    }

    @Override
    public String toString() {
        // Uses the map's own toString, e.g. {mute=true}, or null when unset.
        final StringBuilder sb = new StringBuilder("ParticipantPrefsUpdateFrame{");
        sb.append("chatId='").append(chatId).append('\'');
        sb.append(", chatType=").append(chatType);
        sb.append(", participantPrefs=").append(participantPrefs);
        sb.append('}');
        return sb.toString();
    }
}
