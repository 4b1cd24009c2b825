/*
 * Asks for conversations using a single long since value; no range check is applied, so zero or
 * negative values pass through.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationsFetchRequestEvent extends CommEvent {

    private long since;

    public ConversationsFetchRequestEvent(long since) {
        this.since = since;
    }

    public long getSince() {
        return since;
    }
}
