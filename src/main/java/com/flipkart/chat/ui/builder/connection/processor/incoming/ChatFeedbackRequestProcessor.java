/*
 * Converts a feedback request frame into an event that carries only the chat id, and acknowledges
 * the frame before returning the event.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ChatFeedbackRequestEvent;
import com.flipkart.uag.chat.model.frame.ChatFeedbackFrame;

public class ChatFeedbackRequestProcessor extends EventProcessor<FastLaneConnection, ChatFeedbackFrame, ChatFeedbackRequestEvent> {
    @Override
    public ChatFeedbackRequestEvent process(final FastLaneConnection component, final ChatFeedbackFrame incoming) {
        ChatFeedbackRequestEvent event = new ChatFeedbackRequestEvent(incoming.getChatId());
        // The acknowledgement is sent every time; this processor reads no correlation id.
        component.ackIncoming();
        return event;
    }
}
