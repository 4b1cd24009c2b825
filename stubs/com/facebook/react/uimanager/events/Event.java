// Stand-in for React Native 0.60's view Event.
package com.facebook.react.uimanager.events;

/**
 * Unlike React Native's Event, init here records no event timestamp.
 */
public abstract class Event<T extends Event> {
    private int viewTag;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public boolean canCoalesce() {
        return true;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
