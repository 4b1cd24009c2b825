/*
 * Reports a metadata edit for a group: the group id, the new ConversationInfoMetaData and the
 * server id the edit came from.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.ConversationInfoMetaData;

public class ConversationMetadataEditResponseEvent extends CommEvent {

    private final String groupId;
    private final ConversationInfoMetaData conversationInfoMetaData;
    /**
     * Server id of the edit's source, kept separate from groupId so a receiver can tell where the
     * change came from.
     */
    private final String fromServerId;

    public ConversationMetadataEditResponseEvent(String groupId,
                                                 ConversationInfoMetaData conversationInfoMetaData,
                                                 String fromServerId) {
        this.groupId = groupId;
        this.conversationInfoMetaData = conversationInfoMetaData;
        this.fromServerId = fromServerId;
    }

    public String getFromServerId() {
        return fromServerId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The getter is named getMetadata rather than after the field; it returns
     * conversationInfoMetaData.
     */
    public ConversationInfoMetaData getMetadata() {
        return conversationInfoMetaData;
    }
}
