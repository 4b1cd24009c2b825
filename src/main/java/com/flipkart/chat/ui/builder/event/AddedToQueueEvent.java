/*
 * Wraps another CommEvent by reference, so a listener can get back the exact event object that was
 * passed to the constructor.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class AddedToQueueEvent extends CommEvent {

    private final CommEvent originalEvent;

    public AddedToQueueEvent(CommEvent originalEvent) {
        this.originalEvent = originalEvent;
    }

    public CommEvent getOriginalEvent() {
        return originalEvent;
    }
}
