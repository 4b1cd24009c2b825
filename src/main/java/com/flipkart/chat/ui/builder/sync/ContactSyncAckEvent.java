/*
 * Immutable event carrying a single String request id, posted by ContactSyncEvent when its upload
 * is acknowledged.
 */
package com.flipkart.chat.ui.builder.sync;

import com.flipkart.chat.events.CommEvent;

public class ContactSyncAckEvent extends CommEvent{
    private final String requestId;

    public ContactSyncAckEvent(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
