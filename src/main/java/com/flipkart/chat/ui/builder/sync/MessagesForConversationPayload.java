/*
 * Mutable record of one conversation's sync range: a server id, optional start and end times, a
 * last-read message server id and a completion flag, with plain getters and setters.
 * ConversationsReceiveListener creates these with null times and later fills in the end time and
 * last-read id, and LastMessagesReceiveListener compares that last-read id with incoming message
 * ids.
 */
package com.flipkart.chat.ui.builder.sync;

/**
 * Describes which messages of a conversation are to be synced.
 */
public class MessagesForConversationPayload {
    private String conversationServerId;
    /**
     * A boxed Long, so null can mean no bound; the constructor accepts null for either time.
     */
    private Long startMessageTime;
    private Long endMessageTime;
    /**
     * The constructor does not set it, so it starts false until setIsComplete is called.
     */
    private boolean isComplete;
    private String lastReadMessageServerId;

    public MessagesForConversationPayload(String _conversationId, Long _startMessageTime, Long _endMessageTime) {
        this.conversationServerId = _conversationId;
        this.startMessageTime = _startMessageTime;
        this.endMessageTime = _endMessageTime;
    }

    public String getConversationServerId() {
        return this.conversationServerId;
    }

    public Long getEndMessageTime() {
        return this.endMessageTime;
    }

    public String getLastReadMessageServerId() {
        return lastReadMessageServerId;
    }

    public Long getStartMessageTime() {
        return this.startMessageTime;
    }

    public boolean isComplete() {
        return this.isComplete;
    }

    public void setConversationServerId(String _conversationId) {
        this.conversationServerId = _conversationId;
    }

    public void setEndMessageTime(Long _endMessageTime) {
        this.endMessageTime = _endMessageTime;
    }

    public void setIsComplete(boolean isCompleted) {
        this.isComplete = isCompleted;
    }

    public void setLastReadMessageServerId(String lastReadMessageServerId) {
        this.lastReadMessageServerId = lastReadMessageServerId;
    }

    public void setStartMessageTime(Long _startMessageTime) {
        this.startMessageTime = _startMessageTime;
    }
}
