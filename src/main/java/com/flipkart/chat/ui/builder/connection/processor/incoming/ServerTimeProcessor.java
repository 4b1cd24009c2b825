/*
 * Reads the server time from a received frame into a ServerTimeReceivedEvent and acknowledges the
 * frame.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ServerTimeReceivedEvent;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.ServerTimeFrame;

/**
 * Processor for {@link ServerTimeFrame}
 */
public class ServerTimeProcessor extends EventProcessor<FastLaneConnection, BaseFrame, ServerTimeReceivedEvent> {
    @Override
    public ServerTimeReceivedEvent process(final FastLaneConnection component, final BaseFrame incoming) {
        // The parameter is typed as BaseFrame, so this processor must be registered only for
        // ServerTimeFrame or the cast throws.
        ServerTimeReceivedEvent ev = new ServerTimeReceivedEvent(((ServerTimeFrame) incoming).getServerTime());
        component.ackIncoming();
        return ev;
    }
}
