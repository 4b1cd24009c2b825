// Stand-in for react-native-shimmer's RNShimmerManager: a ShimmerFrameLayout view manager ("RNShimmer").
package com.oblador.shimmer;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * No props are declared here, so shimmer settings sent from JavaScript are ignored.
 */
public class RNShimmerManager extends ViewGroupManager<ShimmerFrameLayout> {
    @Override
    public String getName() {
        return "RNShimmer";
    }

    @Override
    protected ShimmerFrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new ShimmerFrameLayout(reactContext);
    }
}
