/*
 * Builds a React Native event for one view. Chained setters fill the payload map, the event name
 * and the coalescing flag. dispatch then passes the view tag, name and payload to the emitter's
 * receiveEvent. Instances come only from buildEvent, since the constructor is private.
 */
package app.manager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class EventBuilder extends Event {


    /**
     * True by default, so the event may be merged with others unless setDisableCoalesce(true) is
     * called.
     */
    private boolean coalesceable = true;

    private String eventName;

    /**
     * Each event starts with its own empty map, which the typed setters add to.
     */
    private WritableMap payload = Arguments.createMap();

    private final int viewTag;

    private EventBuilder(
            int viewId,
            long timestampMs
    ) {
        super(viewId);

        this.viewTag = viewId;
    }

    public static EventBuilder buildEvent(
            int viewId,
            long timestampMs
    ) {
        return new EventBuilder(viewId, timestampMs);
    }

    @Override
    public boolean canCoalesce() {
        return coalesceable;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, payload);
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    public EventBuilder setBoolean(String key, boolean value) {
        payload.putBoolean(key, value);
        return this;
    }

    public EventBuilder setDisableCoalesce(boolean disableCoalesce) {
        this.coalesceable = !disableCoalesce;
        return this;
    }

    public EventBuilder setDouble(String key, double value) {
        payload.putDouble(key, value);
        return this;
    }

    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder setInteger(String key, int value) {
        payload.putInt(key, value);
        return this;
    }

    /**
     * Sends no data on dispatch. Any set call made afterwards would dereference null, so call this
     * last.
     */
    public EventBuilder setNull() {
        this.payload = null;
        return this;
    }

    public EventBuilder setString(String key, String value) {
        payload.putString(key, value);
        return this;
    }
}
