/*
 * Exposes ViewabilityNestedScrollView to React Native under the name
 * TrackableNestedScrollViewManager and maps two JS props onto it. pageMeta supplies the page URI
 * used for paint-time tracing. trackingConfig sets the minimum view time and visible percentage on
 * the application's viewability tracker for the view's context.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.recyclerview;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.FpsListener;
import com.flipkart.reacthelpersdk.modules.nestedscrollview.ReactNestedScrollViewAbstractManager;
import com.flipkart.viewabilitytracker.ViewabilityTracker;

import app.manager.ReadableMapDefaults;

public class ReactNestedScrollViewabilityViewManager extends ReactNestedScrollViewAbstractManager<ViewabilityNestedScrollView> {

    private static final String REACT_CLASS = "TrackableNestedScrollViewManager";

    /**
     * Handed to every created view; the no-argument constructor leaves it null.
     */
    private FpsListener mFpsListener = null;

    private static final String PAGE_URI = "pageURI";
    private static final String VISIBILITY_TIME = "minViewVisibleTime";
    private static final String VISIBILITY_PERCENTAGE = "minViewVisiblePercentage";

    public ReactNestedScrollViewabilityViewManager() {
        this(null);
    }

    public ReactNestedScrollViewabilityViewManager(FpsListener fpsListener) {
        mFpsListener = fpsListener;
    }

    @Override
    protected ViewabilityNestedScrollView createViewInstance(ThemedReactContext reactContext) {
        return new ViewabilityNestedScrollView(reactContext, mFpsListener);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "pageMeta")
    public void setPageMeta(ViewabilityNestedScrollView view, ReadableMap pageMap) {

        if (null != pageMap) {
            // Only pageURI is read from the map, and any other keys are ignored.
            String pageUri = ReadableMapDefaults.getStringOrDefault(pageMap, PAGE_URI);
            view.setPageUri(pageUri);
        }
    }

    @ReactProp(name = "trackingConfig")
    public void setTrackingConfig(ViewabilityNestedScrollView view, ReadableMap TrackingMap) {

        if (null != TrackingMap) {
            // The tracker comes from the application for the view's context. These limits replace
            // the ones the view's setup read from app config, because the constructor ran before
            // any prop was applied. When there is no tracker, the prop is dropped.
            ViewabilityTracker viewabilityTracker = view.getViewabilityTracker(view.getContext());

            if (null != viewabilityTracker) {
                int minViewVisibleTime = ReadableMapDefaults.getIntOrDefault(TrackingMap, VISIBILITY_TIME);
                int minViewVisiblePercentage = ReadableMapDefaults.getIntOrDefault(TrackingMap, VISIBILITY_PERCENTAGE);

                viewabilityTracker.setMinViewDuration(minViewVisibleTime);
                viewabilityTracker.setMinViewPercentage(minViewVisiblePercentage);
            }
        }
    }
}
