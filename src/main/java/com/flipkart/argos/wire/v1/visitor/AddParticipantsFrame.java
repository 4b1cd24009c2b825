/*
 * Holds a request to add visitor id strings to one chat. There are no setters, so values come only
 * from a constructor or from deserialization.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire frame to allow visitor to add participants to an existing chat
 */
public class AddParticipantsFrame extends VisitorFrame {
    @Expose
    private String chatId;
    @Expose
    private List<String> visitorIds = new ArrayList<>();

    /**
     * Leaves chatId null and the visitor list empty.
     */
    public AddParticipantsFrame() {
        super(FrameType.CHAT_ADD_PARTICIPANTS);
    }

    /**
     * Rejects a null chat id or a null list with IllegalArgumentException. An empty list is
     * accepted, and the list is kept by reference.
     */
    public AddParticipantsFrame(String chatId, List<String> visitorIds) {
        super(FrameType.CHAT_ADD_PARTICIPANTS);
        if (chatId == null) {
            throw new IllegalArgumentException("chatId cannot be null");
        }
        if (visitorIds == null) {
            throw new IllegalArgumentException("visitorIds cannot be null");
        }
        this.chatId = chatId;
        this.visitorIds = visitorIds;
    }

    public String getChatId() {
        return chatId;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

    @Override
    public String toString() {
        return "AddParticipantsFrame{" +
                "chatId='" + chatId + '\'' +
                ", visitorIds=" + visitorIds +
                '}';
    }
}
