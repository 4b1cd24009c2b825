/*
 * Typed event carrying a React Native WritableNativeMap as its data, reachable through a public
 * field or getData.
 */
package app.event;

import com.facebook.react.bridge.WritableNativeMap;

public class NativeDataEvent extends TypedEvent {

    public WritableNativeMap data;

    public WritableNativeMap getData() {
        return data;
    }

    public NativeDataEvent(String type, WritableNativeMap data) {
        super(type);
        this.data = data;
    }


}
