/*
 * Forwards a received acknowledgement frame to the connection's onAck callback, keyed by the
 * frame's correlation id as a string, and produces no event.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.uag.chat.model.frame.AckFrame;

/**
 * Processor for any {@link AckFrame}
 */
public class AckProcessor extends EventProcessor<FastLaneConnection, AckFrame, Void> {
    @Override
    public Void process(final FastLaneConnection component, final AckFrame incoming) {
        // A null message is replaced with an empty string before the callback is called.
        component.onAck(incoming.getCorrelationId().toString(), incoming.getTimeStamp(), incoming.getStatusCode(),
                incoming.getMessage() != null ? incoming.getMessage() : "");
        return null;
    }
}
