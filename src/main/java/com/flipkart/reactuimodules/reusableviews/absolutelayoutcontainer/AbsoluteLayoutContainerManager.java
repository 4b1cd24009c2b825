/*
 * Registers the container with React Native under the name AbsoluteLayoutContainer and forwards
 * the horizontal, windowSize and scrollOffset props to the view's setters. Values pass through as
 * received from JavaScript; density conversion happens in the view, so these methods only route
 * them.
 */
package com.flipkart.reactuimodules.reusableviews.absolutelayoutcontainer;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class AbsoluteLayoutContainerManager extends ViewGroupManager {
    public static final String PROP_HORIZONTAL = "horizontal";
    public static final String PROP_WINDOW_SIZE = "windowSize";
    public static final String PROP_SCROLL_OFFSET = "scrollOffset";
    public static final String REACT_CLASS = "AbsoluteLayoutContainer";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected AbsoluteLayoutContainer createViewInstance(ThemedReactContext reactContext) {
        return new AbsoluteLayoutContainer(reactContext);
    }

    @ReactProp(name = PROP_HORIZONTAL)
    public void setPropHorizontal(AbsoluteLayoutContainer viewContainer, boolean layoutHorizontally) {
        viewContainer.setHorizontal(layoutHorizontally);
    }

    /**
     * The JavaScript prop names must match these constants exactly, or the setters are never
     * called.
     */
    @ReactProp(name = PROP_WINDOW_SIZE)
    public void setPropLayoutInterval(AbsoluteLayoutContainer viewContainer, double layoutInterval) {
        viewContainer.setWindowSize(layoutInterval);
    }

    @ReactProp(name = PROP_SCROLL_OFFSET)
    public void setPropLayoutOffset(AbsoluteLayoutContainer viewContainer, double layoutOffset) {
        viewContainer.setScrollOffset(layoutOffset);
    }
}
