/*
 * Turns a message summary frame into a MessageSummaryEvent holding two lists of partial
 * InputEvents: one for each chat's latest message and one for its last read message. The event is
 * linked to its request by correlation id when the frame has one.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.MessageSummaryEvent;
import com.flipkart.uag.chat.model.ChatMessageIdentifier;
import com.flipkart.uag.chat.model.frame.MessageSummaryFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Processor for any {@link MessageSummaryFrame}
 */
public class MessageSummaryProcessor extends EventProcessor<FastLaneConnection, MessageSummaryFrame, MessageSummaryEvent> {
    @Override
    public MessageSummaryEvent process(final FastLaneConnection component, final MessageSummaryFrame incoming) {
        List<ChatMessageIdentifier> latest = incoming.getLatestChatMessageIdentifiers();
        // Latest entries carry only the chat id and timestamp; the message id and payload stay
        // null, and the list keeps the frame's order.
        List<InputEvent> latestIdentifiers = new ArrayList<InputEvent>(latest.size());
        for (ChatMessageIdentifier identifier : latest) {
            latestIdentifiers.add(new InputEvent(null, null, identifier.getChatId(), null, null,
                    null, identifier.getTimestamp(), null));
        }
        List<ChatMessageIdentifier> read = incoming.getLastReadMessageIdentifiers();
        List<InputEvent> lastReadArray = new ArrayList<InputEvent>(read.size());
        for (ChatMessageIdentifier identifier : read) {
            // Last-read entries also carry the message id as a string.
            lastReadArray.add(new InputEvent<>(null, null, identifier.getChatId(), identifier.getMessageId().toString(), null,
                    null, identifier.getTimestamp(), null));
        }
        MessageSummaryEvent messageSummaryEvent = new MessageSummaryEvent(latestIdentifiers, lastReadArray);
        // No pending request id is removed and no acknowledgement is sent here.
        if (incoming.getCorrelationId() != null) {
            messageSummaryEvent.setRelatedTo(incoming.getCorrelationId().toString());
        }
        return messageSummaryEvent;
    }
}
