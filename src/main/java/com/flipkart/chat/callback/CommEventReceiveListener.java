/*
 * A callback that is handed a received CommEvent together with the CommManager it came through.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;

public interface CommEventReceiveListener {
    void onReceive(CommEvent commEvent, CommManager commManager);
}
