/*
 * Reports that a visitor joined a conversation. It bundles the conversation's server id, the
 * visitor id, the conversation metadata and the member list, so a receiver can build its local
 * view of the conversation from one event.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.ConversationInfoMetaData;
import com.flipkart.chat.model.MemberData;

import java.util.List;

public class ConversationJoinedEvent extends CommEvent {

    private final String serverId;
    private final String visitorId;
    private final ConversationInfoMetaData conversationInfoMetaData;
    /**
     * The member list is kept by reference; the final modifier only stops the field being
     * reassigned, so the list contents can still change through getMembers.
     */
    private final List<MemberData> members;

    public ConversationJoinedEvent(String serverId, String visitorId, ConversationInfoMetaData conversationInfoMetaData, List<MemberData> members) {
        this.serverId = serverId;
        this.visitorId = visitorId;
        this.conversationInfoMetaData = conversationInfoMetaData;
        this.members = members;
    }

    public ConversationInfoMetaData getConversationInfoMetaData() {
        return conversationInfoMetaData;
    }

    public List<MemberData> getMembers() {
        return members;
    }

    public String getServerId() {
        return serverId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
