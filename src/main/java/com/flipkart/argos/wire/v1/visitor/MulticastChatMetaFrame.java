/*
 * Adds an admin and a chat name to the chat metadata of ChatMetaFrame, fixed to the
 * MULTICAST_CHAT_META type.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Metadata of a multicast chat context
 */
public class MulticastChatMetaFrame extends ChatMetaFrame {
    /**
     * Neither field is checked, so both may still be null when the frame is sent.
     */
    @Expose
    private String admin;
    @Expose
    private String chatName;

    public MulticastChatMetaFrame() {
        super(FrameType.MULTICAST_CHAT_META);
    }

    public String getAdmin() {
        return admin;
    }

    public String getChatName() {
        return chatName;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
