/*
 * Carries a full snapshot of one conversation's state: request and server ids, members, name,
 * active flag, two timestamps, chat type, feedback status, context id and context, chat state and
 * image URL. All thirteen fields are final and are set by a single constructor, so the snapshot
 * cannot be reassigned after posting. The member list, however, is held by reference, so its
 * contents can still change.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.MemberData;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.List;

public class ConversationUpdateEvent extends CommEvent {
    /**
     * An Integer rather than an int, so it may be null.
     */
    private final Integer requestId;
    private final String serverId;
    private final List<MemberData> memberData;
    private final String conversationName;
    private final boolean isActive;
    /**
     * Creation and modification times are stored as given; no ordering between them is enforced.
     */
    private final long creationTimestamp;
    private final long modificationTimestamp;
    private final ChatType chatType;
    private final FeedbackStatus feedbackStatus;
    private final String contextId;
    private final String context;
    private final ChatState chatState;
    private final String imageUrl;

    /**
     * Argument order matters because several arguments share a type. serverId, conversationName,
     * contextId, context and imageUrl are all Strings, and the two timestamps are longs, so
     * swapped arguments still compile.
     */
    public ConversationUpdateEvent(Integer requestId, String serverId, List<com.flipkart.chat.model.MemberData> memberData
            , String conversationName, boolean isActive, long creationTimestamp, long modificationTimestamp,
                                   ChatType chatType, FeedbackStatus feedbackStatus, String contextId, String context, ChatState chatState, String imageUrl) {
        this.requestId = requestId;
        this.serverId = serverId;
        this.memberData = memberData;
        this.conversationName = conversationName;
        this.isActive = isActive;
        this.creationTimestamp = creationTimestamp;
        this.modificationTimestamp = modificationTimestamp;
        this.chatType = chatType;
        this.feedbackStatus = feedbackStatus;
        this.contextId = contextId;
        this.context = context;
        this.chatState = chatState;
        this.imageUrl = imageUrl;
    }

    public ChatState getChatState() {
        return chatState;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public FeedbackStatus getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<MemberData> getMemberData() {
        return memberData;
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    /**
     * Named for the receiver type but returns the chatType field, which matches how other events
     * here call a ChatType a receiver type.
     */
    public ChatType getReceiverType() {
        return chatType;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isActive() {
        return isActive;
    }
}
