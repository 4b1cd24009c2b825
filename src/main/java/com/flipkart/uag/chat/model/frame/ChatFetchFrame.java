/*
 * Query frame typed CHAT_FETCH that describes what chat data a client wants. chatFetchType picks
 * metadata or messages, scoped by a chat id or ids, a chat type or types, a since and endTime
 * window, a limit and message ids to skip. Two flags ask for message summaries and unread counts,
 * and a third marks the request reversed. Every field is set through setters after construction.
 * Primitives default to zero or false and object fields to null, except chatIds, which starts as
 * an empty list.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatFetchType;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatFetchFrame extends ChatFrame implements Serializable {

    private boolean fetchMessageSummary;
    private boolean fetchUnreadCount;
    private ChatFetchType chatFetchType;
    private ChatType chatType;
    /**
     * Sits beside the single chatType; both are null until set, and toString shows only chatType.
     */
    private List<ChatType> chatTypes;
    /**
     * Stays 0 until set, like since, so an unset window reads as zero on both ends.
     */
    private long endTime;
    /**
     * Null until set, unlike chatIds; toString prints the list's own text, so an unset value shows
     * as null.
     */
    private List<UUID> excludeMessageIds;
    /**
     * Defaults to 0 when the setter is never called.
     */
    private int limit;
    private long since;
    private String chatId;
    /**
     * Starts empty, so getChatIds returns null only if setChatIds was given null.
     */
    private List<String> chatIds = new ArrayList<>();
    /**
     * The field carries the is prefix, so its accessors are isReversed and setReversed.
     */
    private boolean isReversed = false;

    public ChatFetchFrame() {
        super(FrameType.CHAT_FETCH);
    }

    public ChatFetchType getChatFetchType() {
        return chatFetchType;
    }

    public String getChatId() {
        return chatId;
    }

    public List<String> getChatIds() {
        return chatIds;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public List<ChatType> getChatTypes() {
        return chatTypes;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<UUID> getExcludeMessageIds() {
        return excludeMessageIds;
    }

    public int getLimit() {
        return limit;
    }

    public long getSince() {
        return since;
    }

    public boolean isFetchMessageSummary() {
        return fetchMessageSummary;
    }

    public boolean isFetchUnreadCount() {
        return fetchUnreadCount;
    }

    public boolean isReversed() {
        return isReversed;
    }

    public void setChatFetchType(ChatFetchType chatFetchType) {
        this.chatFetchType = chatFetchType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatIds(List<String> chatIds) {
        this.chatIds = chatIds;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setChatTypes(List<ChatType> chatTypes) {
        this.chatTypes = chatTypes;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExcludeMessageIds(List<UUID> excludeMessageIds) {
        this.excludeMessageIds = excludeMessageIds;
    }

    public void setFetchMessageSummary(boolean fetchMessageSummary) {
        this.fetchMessageSummary = fetchMessageSummary;
    }

    public void setFetchUnreadCount(boolean fetchUnreadCount) {
        this.fetchUnreadCount = fetchUnreadCount;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setReversed(boolean reversed) {
        isReversed = reversed;
    }

    public void setSince(long since) {
        this.since = since;
    }

    @Override
    public String toString() {
        // Lists the fetch parameters after the requester fields; chatTypes, chatIds, the summary
        // and unread flags and the reversed flag are not printed.
        return new StringBuilder(getFrameType() + " {").append("frameId='").append(getFrameId()).append('\'')
                                                       .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                                                       .append(", timeStamp='").append(getTimeStamp()).append('\'')
                                                       .append(", deviceId='").append(getDeviceId()).append('\'')
                                                       .append(", chatFetchType='").append(chatFetchType).append('\'')
                                                       .append(", chatType='").append(chatType).append('\'')
                                                       .append(", chatId='").append(chatId).append('\'')
                                                       .append(", since='").append(since).append('\'')
                                                       .append(", endTime='").append(endTime).append('\'')
                                                       .append(", excludeMessageIds='").append(excludeMessageIds).append('\'')
                                                       .append(", limit=.").append(limit).append('\'')
                                                       .append('}').toString();
    }
}
