/*
 * A callback that receives a CommEvent, its CommManager and an inReplyTo identifier string.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;

public interface CommEventAckListener {
    void onAck(CommEvent commEvent, CommManager commManager, String inReplyTo);
}
