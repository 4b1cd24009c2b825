/*
 * Tells a visitor which messages still need their data fetched, as two lists of message
 * identifiers, one for latest chat messages and one for last read messages, under MESSAGE_SUMMARY.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * <p>
 * Inform visitor about those messages which needs data to be fetched later
 */

public class MessageSummaryFrame extends VisitorFrame {

    /**
     * Package-private and without an initializer, so it stays null after the no-argument
     * constructor until a setter fills it.
     */
    @Expose
    List<WireChatMessageIdentifier> latestChatMessageIdentifiers;

    @Expose
    List<WireChatMessageIdentifier> lastReadMessageIdentifiers;

    public MessageSummaryFrame() {
        super(FrameType.MESSAGE_SUMMARY);
    }

    /**
     * Both lists are required here and are stored as given, not copied, so later changes by the
     * caller appear in the frame; an empty list is accepted.
     */
    public MessageSummaryFrame(List<WireChatMessageIdentifier> latestChatMessageIdentifiers, List<WireChatMessageIdentifier> lastReadMessageIdentifiers) {
        super(FrameType.MESSAGE_SUMMARY);

        if (latestChatMessageIdentifiers == null) {
            throw new IllegalArgumentException("latestChatMessageIdentifiers can't be null.");
        }

        if (lastReadMessageIdentifiers == null) {
            throw new IllegalArgumentException("lastReadMessageIdentifiers can't be null.");
        }

        this.latestChatMessageIdentifiers = latestChatMessageIdentifiers;
        this.lastReadMessageIdentifiers = lastReadMessageIdentifiers;
    }

    public List<WireChatMessageIdentifier> getLastReadMessageIdentifiers() {
        return lastReadMessageIdentifiers;
    }

    public List<WireChatMessageIdentifier> getLatestChatMessageIdentifiers() {
        return latestChatMessageIdentifiers;
    }

    public void setLastReadMessageIdentifiers(List<WireChatMessageIdentifier> lastReadMessageIdentifiers) {
        this.lastReadMessageIdentifiers = lastReadMessageIdentifiers;
    }

    public void setLatestChatMessageIdentifiers(List<WireChatMessageIdentifier> latestChatMessageIdentifiers) {
        this.latestChatMessageIdentifiers = latestChatMessageIdentifiers;
    }

    @Override
    public String toString() {
        // Appends each list through its own toString, so each identifier prints however
        // WireChatMessageIdentifier renders itself.
        StringBuilder builder = new StringBuilder();
        builder.append("MessageSummaryFrame{");
        builder.append("latestChatMessageIdentifiers=").append(latestChatMessageIdentifiers);
        builder.append(", lastReadMessageIdentifiers=").append(lastReadMessageIdentifiers);
        builder.append('}');
        return builder.toString();
    }
}
