/*
 * Sends a block or unblock request for a visitor. The event's toBlock flag chooses the client
 * action, and the request id that action returns is the result.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.argos.gabby.v2.Actions;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationBlockRequestEvent;

public class ConversationBlockUnBlockProcessor extends EventProcessor<FastLaneConnection, ConversationBlockRequestEvent, String> {
    @Override
    public String process(FastLaneConnection connection, ConversationBlockRequestEvent event) throws GabbySendException {

        String visitorId = event.getVisitorId();
        boolean isBlock = event.isToBlock();

        String requestId = null;

        Actions actions = connection.getClient().getActions();
        // true calls blockVisitor and false calls unBlockVisitor. A GabbySendException from either
        // call propagates to the caller, and requestId is returned only after one of them
        // succeeds.
        if (isBlock) {
            requestId = actions.blockVisitor(visitorId);
        } else {
            requestId = actions.unBlockVisitor(visitorId);
        }

        return requestId;
    }
}
