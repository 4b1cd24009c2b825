/*
 * Carries one server time value, fixed at construction, for listeners that need the server's
 * clock.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ServerTimeReceivedEvent extends CommEvent {
    private final long serverTime;

    public ServerTimeReceivedEvent(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return serverTime;
    }
}
