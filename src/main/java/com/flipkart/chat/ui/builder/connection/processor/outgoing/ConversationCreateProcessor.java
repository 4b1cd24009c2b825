/*
 * Starts a new chat through the client's startChat action. It then stores the returned request id
 * against the event's local conversation id on the connection, and returns that id.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationCreateRequestEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

public class ConversationCreateProcessor extends EventProcessor<FastLaneConnection, ConversationCreateRequestEvent, String> {
    @Override
    public String process(FastLaneConnection connection, ConversationCreateRequestEvent event) throws GabbySendException {
        String sellerId = null;
        // A seller id is passed only when the receiver is SELLER and the first contact is
        // non-null. Any other chat type, or a null or empty contact list, sends null. For example,
        // contacts ["s1","s2"] with SELLER gives "s1".
        if (event.getContacts() != null && !event.getContacts().isEmpty() && event.getContacts().get(0) != null
                && event.getReceiverType() == ChatType.SELLER) {
            sellerId = event.getContacts().get(0);
        }
        String requestId = connection.getClient().getActions().startChat(event.getReceiverType(), sellerId,
                event.getContextId(), event.getContext());
        // Must come after startChat, because the key is the id that call returns.
        connection.putRequestId(requestId, event.getConversationId());
        return requestId;
    }
}
