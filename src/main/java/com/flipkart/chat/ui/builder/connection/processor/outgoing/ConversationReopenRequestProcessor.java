/*
 * Sends a reopen request for a chat, but only when the receiver is customer support. The result is
 * the request id, or null when nothing is sent.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationReopenRequestEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

public class ConversationReopenRequestProcessor extends EventProcessor<FastLaneConnection, ConversationReopenRequestEvent, String> {
    @Override
    public String process(FastLaneConnection connection, ConversationReopenRequestEvent event) throws Exception {
        // only customer support chats are reopened
        String requestId = null;
        // Calling equals on the constant also handles a null receiver type. Any other type skips
        // the call, so callers must accept a null request id.
        if (ChatType.CUSTOMER_SUPPORT.equals(event.getReceiverType())) {
            requestId = connection.getClient().getActions()
                    .reOpenChat(event.getChatId());
        }

        return requestId;
    }
}
