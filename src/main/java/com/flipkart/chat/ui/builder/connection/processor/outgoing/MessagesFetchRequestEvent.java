/*
 * Carries the parameters of a message fetch for one conversation: local and server ids, a start
 * and end time, a message count and a reversed flag. The constructor sets all six fields, and the
 * getters read them back.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.events.CommEvent;

/**
 * Event which contains all messages fetch request for a conversation.
 */
public class MessagesFetchRequestEvent extends CommEvent {

    /**
     * Only the local id is final. messageCount and isReversed are public and non-final, so they
     * can be read or changed directly, and isReversed has no getter.
     */
    private final int conversationLocalId;
    private String conversationServerId;
    /**
     * startTime and endTime are stored as given; the constructor does not check that startTime
     * comes before endTime.
     */
    private long startTime;
    private long endTime;
    public int messageCount;
    public boolean isReversed;

    public MessagesFetchRequestEvent(int conversationLocalId, String conversationServerId, long startTime, long endTime,
            int messageCount, boolean isReversed) {
        this.conversationLocalId = conversationLocalId;
        this.conversationServerId = conversationServerId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.messageCount = messageCount;
        this.isReversed = isReversed;
    }

    public int getConversationLocalId() {
        return conversationLocalId;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public long getStartTime() {
        return startTime;
    }
}
