/*
 * Callback for cart state changes sent as a WritableNativeMap, with a React-running check.
 */
package app.react;

import com.facebook.react.bridge.WritableNativeMap;

public interface CartUpdateListener {

        void onCartUpdate(WritableNativeMap cartState);

        boolean isReactRunning();
}
