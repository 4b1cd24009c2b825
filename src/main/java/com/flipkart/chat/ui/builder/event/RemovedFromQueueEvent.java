/*
 * Wraps another CommEvent so listeners can tell which event this notice concerns; the wrapped
 * event is fixed at construction.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class RemovedFromQueueEvent extends CommEvent {
    private final CommEvent originalEvent;

    public RemovedFromQueueEvent(CommEvent originalEvent) {
        this.originalEvent = originalEvent;
    }

    public CommEvent getOriginalEvent() {
        return originalEvent;
    }
}
