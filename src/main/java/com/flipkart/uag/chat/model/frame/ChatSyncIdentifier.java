/*
 * Describes one chat's sync entry: its id, two long time bounds, a status and a list of message
 * UUIDs. It is not a frame itself; SyncFrame holds a list of these.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.SyncStatus;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class ChatSyncIdentifier implements Serializable {

    private String chatId;
    /**
     * Both longs read as 0 until set, so an unset bound cannot be told apart from an explicit
     * zero.
     */
    private long endTime;
    private long since;
    private SyncStatus syncStatus;
    /**
     * Null until set. The setter stores the caller's list without copying, so later edits to that
     * list change this entry.
     */
    private List<UUID> uniqueMessageIds;

    public String getChatId() {
        return chatId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getSince() {
        return since;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public List<UUID> getUniqueMessageIds() {
        return uniqueMessageIds;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSince(long since) {
        this.since = since;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUniqueMessageIds(List<UUID> uniqueMessageIds) {
        this.uniqueMessageIds = uniqueMessageIds;
    }

}
