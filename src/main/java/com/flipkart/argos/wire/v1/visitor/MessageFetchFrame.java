/*
 * Asks the server for a page of one chat's messages, bounded by a direction, a start and end time,
 * a limit and a list of message ids to leave out, under MESSAGE_FETCH. The frame only stores these
 * values; nothing here checks that startTime precedes endTime or that limit is positive.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.UUID;

/**
 * <p>
 * Fetch messages for one chat context
 * chatId with startTime & endTime can be used to fetch older messages referenced by startTime & endTime.
 */

public class MessageFetchFrame extends VisitorFrame {

    /*
    Fetch messages before the timestamp till the limit and excluding existingMsgIds
     */
    public static enum FetchDirection {
        /**
         * Only two directions exist; a frame built without setDirection leaves direction null.
         */
        BEFORE, AFTER;
    }

    @Expose private String chatId;
    @Expose private FetchDirection direction;
    /**
     * Primitive fields start at zero, so an unset startTime, endTime or limit is sent as 0 rather
     * than left out.
     */
    @Expose private long startTime;
    @Expose private long endTime;
    @Expose private int limit;
    /**
     * Stored as excludedMsgIds and so serialized under that key, although its accessors are named
     * getExistingMsgIds and setExistingMsgIds.
     */
    @Expose private List<UUID> excludedMsgIds;

    public MessageFetchFrame() {
        super(FrameType.MESSAGE_FETCH);
    }

    public String getChatId() {
        return chatId;
    }

    public FetchDirection getDirection() {
        return direction;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<UUID> getExistingMsgIds() {
        return excludedMsgIds;
    }
    
    public int getLimit() {
        return limit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDirection(FetchDirection direction) {
        this.direction = direction;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExistingMsgIds(List<UUID> excludedMsgIds) {
        this.excludedMsgIds = excludedMsgIds;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, so excluded ids appear as [id1, id2], or as null when
        // never set.
        StringBuilder builder = new StringBuilder();
        builder.append("MessageFetchFrame{");
        builder.append("chatId='").append(chatId).append('\'');
        builder.append(", direction=").append(direction);
        builder.append(", startTime=").append(startTime);
        builder.append(", endTime=").append(endTime);
        builder.append(", limit=").append(limit);
        builder.append(", excludedMsgIds=").append(excludedMsgIds);
        builder.append('}');
        return builder.toString();
    }

}
