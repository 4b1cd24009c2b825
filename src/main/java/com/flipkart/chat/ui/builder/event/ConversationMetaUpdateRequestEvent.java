/*
 * Asks to update a conversation's metadata, pairing its server id with a ConversationInfoMetaData
 * object.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.ConversationInfoMetaData;

public class ConversationMetaUpdateRequestEvent extends CommEvent {

    private String serverId;

    /**
     * Held by reference without a copy, so edits made to this object after construction show up in
     * the request.
     */
    private ConversationInfoMetaData conversationInfoMetaData;


    public ConversationMetaUpdateRequestEvent(String serverId, ConversationInfoMetaData conversationInfoMetaData) {
        this.serverId = serverId;
        this.conversationInfoMetaData = conversationInfoMetaData;
    }

    public ConversationInfoMetaData getConversationInfoMetaData() {
        return conversationInfoMetaData;
    }

    public String getServerId() {
        return serverId;
    }
}
