/*
 * Callback for wish-list changes sent as a WritableNativeMap, with a React-running check.
 */
package app.react;

import com.facebook.react.bridge.WritableNativeMap;

public interface WishListListener {

        void onWishListChange(WritableNativeMap cartState);

        boolean isReactRunning();
}
