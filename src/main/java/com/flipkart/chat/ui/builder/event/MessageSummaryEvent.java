/*
 * Carries two lists of InputEvent, the last messages and the last read messages; both are stored
 * and returned as the same list references the caller gave.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

import java.util.List;

public class MessageSummaryEvent extends CommEvent {

    private final List<InputEvent> lastMessages;
    /**
     * Holds InputEvent objects, not id strings; read each id through the event's
     * getMessageServerId.
     */
    private final List<InputEvent> lastReadMessageServerIds;

    public MessageSummaryEvent(List<InputEvent> lastMessages, List<InputEvent> lastReadMessageServerIds) {
        this.lastMessages = lastMessages;
        this.lastReadMessageServerIds = lastReadMessageServerIds;
    }


    public List<InputEvent> getLastMessages() {
        return lastMessages;
    }

    public List<InputEvent> getLastReadMessageServerIds() {
        return lastReadMessageServerIds;
    }
}
