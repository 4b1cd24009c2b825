/*
 * Requests a change of block state for one visitor, named by visitor id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationBlockRequestEvent extends CommEvent {

    private final String visitorId;
    /**
     * This one flag sets the direction: true asks for a block and false does not, so a single
     * event type serves both cases.
     */
    private final boolean toBlock;

    public ConversationBlockRequestEvent(String visitorId, boolean toBlock) {
        this.visitorId = visitorId;
        this.toBlock = toBlock;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isToBlock() {
        return toBlock;
    }
}
