/*
 * Contract for emitting named events with map data, plus a readiness check.
 */
package app.react;

import com.facebook.react.bridge.WritableNativeMap;

public interface ReactEventEmitter {
    boolean isReadyToEmit();
    void emitReactEvent(String eventName, WritableNativeMap data);
}
