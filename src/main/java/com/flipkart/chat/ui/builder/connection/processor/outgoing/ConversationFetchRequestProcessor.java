/*
 * Asks the backend for chat metadata starting from the event's since value. The request is limited
 * to the chat types listed by getChatTypes and returns the request id of the fetch.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationsFetchRequestEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.List;

public class ConversationFetchRequestProcessor extends EventProcessor<FastLaneConnection, ConversationsFetchRequestEvent, String> {

    /**
     * Builds a new list on every call, so a caller may change it without affecting later requests.
     * It holds SELLER, CUSTOMER_SUPPORT, ASSISTANT, BRAND and BRAND_EXPERT.
     */
    public List<ChatType> getChatTypes() {
        List<ChatType> chatTypes = new ArrayList<>();
        chatTypes.add(ChatType.SELLER);
        chatTypes.add(ChatType.CUSTOMER_SUPPORT);
        chatTypes.add(ChatType.ASSISTANT);
        chatTypes.add(ChatType.BRAND);
        chatTypes.add(ChatType.BRAND_EXPERT);
        return chatTypes;
    }

    @Override
    public String process(FastLaneConnection connection, ConversationsFetchRequestEvent event) throws GabbySendException {
        // send the fetch request to backend
        String requestId = connection.getClient()
                .getActions()
                .fetchChatMetas(event.getSince(), 0L, 0, getChatTypes());

        return requestId;
    }
}
