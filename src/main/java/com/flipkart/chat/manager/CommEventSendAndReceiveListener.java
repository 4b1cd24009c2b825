package com.flipkart.chat.manager;

import com.flipkart.chat.events.CommEvent;

/**
 * Listener to receive a series of events, in response to sending one.
 * The methods are invoked in the following order:
 * 1. {@code onAck} is invoked on receiving the first ACK
 * 2. {@code onReceiveStart} is invoked next
 * 3. {@code onReceive} is invoked for each event (until it returns false), or {@code onReceiveEnd} is invoked if no events are sent.
 */
public abstract class CommEventSendAndReceiveListener implements CommEventSendListener {
    /**
     * Callback invoked before any {@code onReceive} callback is made.
     */
    public void onReceiveStart() {
    }

    /**
     * Callback to handle the incoming event.
     *
     * @param event The incoming event
     * @param sequenceId The sequence ID of the event
     * @param sequenceTotal Total number of events in the sequence
     * @return false to stop receiving events, true otherwise
     */
    public abstract boolean onReceive(CommEvent event, int sequenceId, int sequenceTotal);

    /**
     * Callback invoked after all {@code onReceive} messages are received,
     * or no events were sent.
     */
    public void onReceiveEnd() {
    }
}
