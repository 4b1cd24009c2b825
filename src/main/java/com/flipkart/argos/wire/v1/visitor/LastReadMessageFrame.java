/*
 * Reports, for one chat, the id of the last message a visitor has read, under the
 * LAST_READ_MESSAGE type. The full constructor demands all three values; the no-argument
 * constructor and the setters leave them unchecked.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.UUID;

/**
 * <p>
 * Frame used to convey that which all message were last message that were read by Visitor
 */

public class LastReadMessageFrame extends VisitorFrame {

    @Expose
    String senderVisitorID;

    @Expose
    String chatId;

    @Expose
    UUID lastReadMessageId;

    public LastReadMessageFrame() {
        super(FrameType.LAST_READ_MESSAGE);
    }

    /**
     * Checks run in argument order, so when several arguments are null the exception names the
     * first, e.g. a null visitor id is reported before a null chat id.
     */
    public LastReadMessageFrame(String senderVisitorID, String chatId, UUID lastReadMessageId) {
        super(FrameType.LAST_READ_MESSAGE);

        if (senderVisitorID == null) {
            throw new IllegalArgumentException("visitorId can't be null");
        }
        if (chatId == null) {
            throw new IllegalArgumentException("chatId can't be null.");
        }
        if (lastReadMessageId == null) {
            throw new IllegalArgumentException("lastReadMessageId can't be null.");
        }

        this.senderVisitorID = senderVisitorID;
        this.chatId = chatId;
        this.lastReadMessageId = lastReadMessageId;
    }

    public String getChatId() {
        return chatId;
    }

    public UUID getLastReadMessageId() {
        return lastReadMessageId;
    }

    public String getSenderVisitorID() {
        return senderVisitorID;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLastReadMessageId(UUID lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public void setSenderVisitorID(String senderVisitorID) {
        this.senderVisitorID = senderVisitorID;
    }

    @Override
    public String toString() {
        // Lists the visitor id, chat id and message id, each quoted, with null printed for unset
        // ones.
        StringBuilder builder = new StringBuilder();
        builder.append("TypingIndicatorFrame{");
        builder.append("visitorID='").append(senderVisitorID).append('\'');
        builder.append(", chatId='").append(chatId).append('\'');
        builder.append(", lastReadMessageId='").append(lastReadMessageId).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
