package com.flipkart.chat.events;

/**
 * An event posted inside the app only; it is never sent to the server, so it is not acked.
 */
public class LocalCommEvent extends CommEvent {

    @Override
    public boolean needsAcking() {
        return false;
    }
}
