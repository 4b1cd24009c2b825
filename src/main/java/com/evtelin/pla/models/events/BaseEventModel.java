package com.evtelin.pla.models.events;

/** Base of the ad tracking events; the priority stays on the device and is not sent. */
public abstract class BaseEventModel {

    /** Beacons are sent with priority 0. */
    protected transient int priority = 1;
}
