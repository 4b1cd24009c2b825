/*
 * Wraps the count from a count frame in a CountAssignedEvent and links it to the originating
 * request through the correlation id when the frame carries one.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.CountAssignedEvent;
import com.flipkart.uag.chat.model.frame.CountFrame;

public class CountFrameProcessor extends EventProcessor<FastLaneConnection, CountFrame, CountAssignedEvent> {
    @Override
    public CountAssignedEvent process(final FastLaneConnection component, final CountFrame incoming) {
        int count = incoming.getCount();
        CountAssignedEvent event = new CountAssignedEvent(count);
        // This processor neither removes a pending request id nor calls ackIncoming.
        if (incoming.getCorrelationId() != null) {
            event.setRelatedTo(incoming.getCorrelationId().toString());
        }
        return event;
    }
}
