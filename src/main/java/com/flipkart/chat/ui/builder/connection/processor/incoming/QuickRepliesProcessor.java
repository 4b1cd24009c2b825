/*
 * Decodes the body of a quick reply frame as text, wraps it with the chat id in a
 * QuickRepliesEvent, and acknowledges the frame.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.QuickRepliesEvent;
import com.flipkart.uag.chat.model.frame.QuickReplyFrame;

public class QuickRepliesProcessor extends EventProcessor<FastLaneConnection, QuickReplyFrame, QuickRepliesEvent> {
    @Override
    public QuickRepliesEvent process(final FastLaneConnection component, final QuickReplyFrame incoming) {
        String quickRepString = new String(incoming.getBody());
        QuickRepliesEvent quickRepliesEvent = new QuickRepliesEvent(incoming.getChatId(), quickRepString);
        if (incoming.getCorrelationId() != null) {
            String correlationIdString = incoming.getCorrelationId().toString();
            // The pending request id is dropped without being read, so the event links to the
            // request only through relatedTo.
            component.removeRequestId(correlationIdString);
            quickRepliesEvent.setRelatedTo(correlationIdString);
        }
        // The frame is acknowledged whether or not it had a correlation id.
        component.ackIncoming();
        return quickRepliesEvent;
    }
}
