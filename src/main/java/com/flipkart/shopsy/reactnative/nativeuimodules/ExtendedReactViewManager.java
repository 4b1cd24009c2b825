/*
 * Swaps the standard React view for ExtendedReactViewGroup, whose layout requests also reach its
 * parent, and exposes it to JavaScript as ExtendedView, keeping every prop ReactViewManager
 * handles.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewManager;

public class ExtendedReactViewManager extends ReactViewManager {

    @Override
    public ExtendedReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ExtendedReactViewGroup(context);
    }

    @Override
    public String getName() {
        return "ExtendedView";
    }
}
