/*
 * Carries one final int count, set by the constructor; zero or negative values are not rejected.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class CountAssignedEvent extends CommEvent {
    private final int count;

    public CountAssignedEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
