package com.flipkart.chat.manager;

import com.flipkart.chat.events.CommEvent;

/**
 * Listener to be invoked after an event is sent.
 */
public interface CommEventSendListener {
    /**
     * Callback invoked when the event is successfully sent, but recipient has yet not received the event.
     * This callback is invoked even if the recipient is offline, and will be received only if the recipient is connected to the same CommGateway as the sender.
     *
     * @param event The event that has been sent
     */
    void onAck(CommEvent event);

    /**
     * Callback invoked when the event could not be sent.
     *
     * @param event       The original event
     * @param commManager The commManager object on which the event was sent
     * @param failedEvent The event that has failed
     * @param errorCode   The error code
     * @param extras      Additional information about the error
     */
    void onError(CommEvent event, CommManager commManager, CommEvent failedEvent, int errorCode, String extras);
}
