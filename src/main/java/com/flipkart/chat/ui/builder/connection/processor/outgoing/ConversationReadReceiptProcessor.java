/*
 * Sends a read receipt for a chat, marking it read up to the event's last message id, and returns
 * the request id.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationReadReceiptEvent;

import java.util.UUID;

public class ConversationReadReceiptProcessor extends EventProcessor<FastLaneConnection, ConversationReadReceiptEvent, String> {
    @Override
    public String process(FastLaneConnection connection, ConversationReadReceiptEvent event) throws GabbySendException {

        String chatId = event.getChatId();
        String lastMessageId = event.getLastMessageId();

        // UUID.fromString throws IllegalArgumentException for a malformed id and
        // NullPointerException for null. These are unchecked, so they escape process before
        // anything is sent.
        String requestId = connection.getClient().getActions().updateReadMessage(chatId, UUID.fromString(lastMessageId));
        return requestId;
    }
}
