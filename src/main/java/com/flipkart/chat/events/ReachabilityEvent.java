/*
 * A local event, never sent or acked, that carries the chat server's new reachability:
 * determining, reachable or not reachable.
 */
package com.flipkart.chat.events;

import com.flipkart.chat.enums.CommConnectionReachability;

/**
 * Whether the chat server can be reached changed.
 */
public class ReachabilityEvent extends LocalCommEvent {

    private final CommConnectionReachability reachability;

    public ReachabilityEvent(CommConnectionReachability reachability) {
        this.reachability = reachability;
    }

    public CommConnectionReachability getReachability() {
        return reachability;
    }
}
