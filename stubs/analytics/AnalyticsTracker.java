// Stands in for the analytics tracker of the React Native video library (package `analytics`),
// which no registry serves. Small working replacement: it keeps the events the JS side enables
// (a config map of event name to true) and sends those to the view's JS listeners.
package analytics;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsTracker {
    private final ThemedReactContext reactContext;
    private final Set<String> enabledEvents = new HashSet<>();
    private int viewId;

    public AnalyticsTracker(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void applyConfig(ReadableMap config) {
        enabledEvents.clear();
        if (config == null) return;
        ReadableMapKeySetIterator keys = config.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            if (config.getType(key) == ReadableType.Boolean && config.getBoolean(key)) {
                enabledEvents.add(key);
            }
        }
    }

    public void setEnabledListeners(ReadableMap listeners) {
        applyConfig(listeners);
    }

    public boolean isEventEnabled(String event) {
        return enabledEvents.contains(event);
    }

    /** Sends the event to the view's JS listener when the config enabled it. */
    public void track(String event, WritableMap payload) {
        if (isEventEnabled(event)) {
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, event, payload);
        }
    }
}
