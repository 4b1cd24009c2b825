// Stand-in for lottie-react-native's LottieAnimationViewManager ("LottieAnimationView"): an empty view; no animation
// is played here.
package com.airbnb.android.react.lottie;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LottieAnimationViewManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "LottieAnimationView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }
}
