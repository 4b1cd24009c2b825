/*
 * A callback interface with five hooks: an event sent, an event received, a reachability change,
 * and an event added to or removed from a queue.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.enums.CommConnectionReachability;
import com.flipkart.chat.events.CommEvent;

public interface CommEventCallback {

    void onSend(CommEvent commEvent);

    void onEvent(CommEvent commEvent);

    void onReachabilityChanged(CommConnectionReachability reachability);

    void onAddedToQueue(CommEvent commEvent);

    void onRemovedFromQueue(CommEvent commEvent);
}
