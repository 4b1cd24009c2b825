/*
 * Callback that delivers one named event with a React Native map payload.
 */
package app.bridge.events;

import com.facebook.react.bridge.WritableMap;

public interface EventEmitter {
    void emitEvent(String eventName, WritableMap payload);
}
