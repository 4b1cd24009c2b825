/*
 * A single-method callback that delivers a CommEvent as a message.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;

public interface CommMessageCallback {
    void onMessage(CommEvent commGenericEvent);
}
