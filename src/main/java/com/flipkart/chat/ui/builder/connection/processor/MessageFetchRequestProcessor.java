/*
 * Turns an outgoing fetch request event into a call on the connection's client actions that asks
 * the server for messages of one conversation within a time window, and returns the string that
 * fetchMessages gives back.
 */
package com.flipkart.chat.ui.builder.connection.processor;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.MessagesFetchRequestEvent;

/**
 * Processes {@link MessagesFetchRequestEvent}
 */
public class MessageFetchRequestProcessor extends EventProcessor<FastLaneConnection, MessagesFetchRequestEvent, String> {
    /**
     * Passed as the limit argument of every fetch request made here.
     */
    private static final int LIMIT_MESSAGE = 10;

    @Override
    public String process(FastLaneConnection connection, MessagesFetchRequestEvent incoming) throws GabbySendException {
        String conversationServerId = incoming.getConversationServerId();
        long startTime = incoming.getStartTime();
        long endTime = incoming.getEndTime();
        // The fifth argument is always null, and the fetch direction comes from the event's
        // isReversed field.
        return connection.getClient().getActions().fetchMessages(startTime, endTime, LIMIT_MESSAGE, conversationServerId, null, incoming.isReversed);
    }
}
