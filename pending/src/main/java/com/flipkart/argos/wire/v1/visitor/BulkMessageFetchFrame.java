/*
 * Carries one request for message history across several chats: a map from chat key strings to
 * sync periods, a shared result limit, and a list of message ids to leave out. The fields are
 * plain JSON-mapped state filled by setters or by deserialization. The nested enum names the two
 * fetch directions.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wire frame to allow fetching message history for multiple chats in one go
 */
public class BulkMessageFetchFrame extends VisitorFrame {
    @Expose
    private Map<String, WireChatSyncPeriod> chatIdMap;
    @Expose
    private int limit;
    @Expose
    private List<UUID> excludedMsgIds;

    public enum FetchDirection {
        BEFORE,
        AFTER
    }

    /**
     * Fixes the frame type to BULK_MESSAGE_FETCH. Gson calls a no-argument constructor like this
     * one when it builds the frame from JSON, so the type is set before the fields are filled.
     */
    public BulkMessageFetchFrame() {
        super(FrameType.BULK_MESSAGE_FETCH);
    }

    public Map<String, WireChatSyncPeriod> getChatIdMap() {
        return chatIdMap;
    }

    public List<UUID> getExcludedMsgIds() {
        return excludedMsgIds;
    }

    public int getLimit() {
        return limit;
    }

    public void setChatIdMap(Map<String, WireChatSyncPeriod> chatIdMap) {
        this.chatIdMap = chatIdMap;
    }

    public void setExcludedMsgIds(List<UUID> excludedMsgIds) {
        this.excludedMsgIds = excludedMsgIds;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "BulkMessageFetchFrame{" +
                "chatIdMap=" + chatIdMap +
                ", limit=" + limit +
                ", excludedMsgIds=" + excludedMsgIds +
                '}';
    }
}
