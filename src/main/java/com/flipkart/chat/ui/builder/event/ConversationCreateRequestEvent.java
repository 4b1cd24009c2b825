/*
 * Describes a request to create a conversation from a contact list, metadata, receiver type and a
 * context id with its context, and it reacts to its own failure. When onError reports a fatal
 * error, it builds a ConversationNotCreatedEvent that carries this request, the error code and the
 * reason, and posts it on the event bus of the CommManager. Listeners on that bus therefore learn
 * that creation failed without needing to hold on to the request themselves.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.model.ConversationInfoMetaData;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.List;

public class ConversationCreateRequestEvent extends CommEvent {

    private List<String> contacts;
    /**
     * An Integer rather than an int, so it may be null.
     */
    private final Integer conversationId;
    private ConversationInfoMetaData conversationInfoMetaData;
    private final ChatType receiverType;
    private String contextId;
    private String context;

    public ConversationCreateRequestEvent(Integer conversationId, List<String> contacts, ConversationInfoMetaData conversationInfoMetaData, ChatType receiverType, String contextId, String context) {
        this.contacts = contacts;
        this.conversationId = conversationId;
        this.conversationInfoMetaData = conversationInfoMetaData;
        this.receiverType = receiverType;
        this.contextId = contextId;
        this.context = context;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public ConversationInfoMetaData getConversationInfoMetaData() {
        return conversationInfoMetaData;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    @Override
    public void onError(CommManager commManager, int errorCode, String reason, boolean isFatal) {
        // The base error handling runs first, for every error, before the fatal check.
        super.onError(commManager, errorCode, reason, isFatal);
        // Only fatal errors post a follow-up event. For example, errorCode 409 with isFatal true
        // yields an event whose getRequest() is this object and whose getStatusCode() is 409,
        // while the same code with isFatal false posts nothing.
        if (isFatal) {
            ConversationNotCreatedEvent event = new ConversationNotCreatedEvent(this, errorCode, reason);
            commManager.getEventBus().post(event);
        }
    }
}
