// Stand-in for React Native 0.60's ReactViewManager ("RCTView").
package com.facebook.react.views.view;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * Unlike React Native's manager, declares no view props.
 */
public class ReactViewManager extends ViewGroupManager<ReactViewGroup> {
    @Override
    public String getName() {
        return "RCTView";
    }

    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
