/*
 * A callback that is handed a CommEvent together with the CommManager when the event is queued for
 * sending.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;

public interface CommEventQueuedListener {
    void onQueuedForSend(CommEvent commEvent, CommManager commManager);
}
