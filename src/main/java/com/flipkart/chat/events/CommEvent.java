package com.flipkart.chat.events;

import com.flipkart.chat.manager.CommManager;

/**
 * An event sent to or received from the chat server. The connection calls the hooks as the
 * event moves on: queued, sent, acknowledged or failed, and after it was received. An event
 * that needs acking is kept in flight until the server's ack for its id arrives.
 */
public abstract class CommEvent {
    private String id;
    private String relatedTo;
    private String tag;
    private transient long sentAt;
    private transient int retryCounter;
    private transient boolean acked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The id of the event this one answers, if any. */
    public String getRelatedTo() {
        return relatedTo;
    }

    public void setRelatedTo(String relatedTo) {
        this.relatedTo = relatedTo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getSentAt() {
        return sentAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public int getRetryCounter() {
        return retryCounter;
    }

    public void setRetryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean needsAcking() {
        return true;
    }

    public void onQueuedForSend(CommManager commManager) {
    }

    public void onSend(CommManager commManager, String serverId) {
    }

    public void onAck(CommManager commManager, String serverId, AckReceivedEvent ackReceivedEvent) {
        acked = true;
    }

    public void onError(CommManager commManager, int errorCode, String reason, boolean isFinal) {
    }

    public void onAfterReceive(CommManager commManager) {
    }
}
