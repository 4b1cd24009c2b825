/*
 * Carries a mute action for one chat, identified by chatId, as a CHAT_MUTE frame on top of
 * ChatFrame, whose requester, device and timestamp values appear in toString.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatMuteAction;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ChatMuteFrame extends ChatFrame implements Serializable {

    private String chatId;

    private ChatMuteAction chatMuteAction;

    /**
     * Fixes the type to CHAT_MUTE. chatId and chatMuteAction stay null until set.
     */
    public ChatMuteFrame() {
        super(FrameType.CHAT_MUTE);
    }

    public String getChatId() {
        return chatId;
    }

    public ChatMuteAction getChatMuteAction() {
        return chatMuteAction;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatMuteAction(ChatMuteAction chatMuteAction) {
        this.chatMuteAction = chatMuteAction;
    }

    @Override
    public String toString() {
        // Mixes ChatFrame getters for the requesting visitor and device with this frame's own
        // fields, so a log line shows who asked for which action on which chat.
        return new StringBuilder(getFrameType()+ " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", deviceId='").append(getDeviceId()).append('\'')
                .append(", chatId='").append(chatId).append('\'')
                .append(", chatMuteAction='").append(chatMuteAction).append('\'')
                .append('}')
                .toString();
    }
}
