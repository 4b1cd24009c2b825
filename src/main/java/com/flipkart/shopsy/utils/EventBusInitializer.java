/*
 * Supplies greenrobot EventBus instances built with the generated SubscriberIndex and with
 * no-subscriber logging off; create() returns a new bus on each call, while getDefault() installs
 * that configuration as the shared default bus once and then returns it.
 */
package com.flipkart.shopsy.utils;

import app.event.index.SubscriberIndex;

import org.greenrobot.eventbus.EventBus;

public class EventBusInitializer extends EventBus {

    private static volatile boolean initialized = false;

    public static EventBus create() {
        return EventBus.builder()
                .addIndex(new SubscriberIndex())
                .logNoSubscriberMessages(false)
                .build();
    }

    /**
     * use this instead of EventBus.getDefault()
     */
    public static EventBus getDefault() {
        // Double-checked locking on a volatile flag, so configure runs only once; the library
        // rejects installing a default bus a second time.
        if (!initialized) {
            synchronized (EventBusInitializer.class) {
                if (!initialized) {
                    // Create the Singleton - this is a synchronized block since
                    // this code should be thread-safe.
                    configure();
                    initialized = true;
                }
            }
        }
        return EventBus.getDefault();
    }

    private static void configure() {
        EventBus.builder()
                .addIndex(new SubscriberIndex())
                .logNoSubscriberMessages(false)
                .installDefaultEventBus();
    }

}
