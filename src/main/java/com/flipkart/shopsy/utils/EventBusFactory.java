package com.flipkart.shopsy.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus, or a new bus for one page's own events.
 */
public class EventBusFactory {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus create() {
        return new EventBus();
    }
}
