/*
 * Live stream view manager that takes the media resource provider from FlipkartApplication on
 * first use. It hides the debug message overlay on every new view and attaches a
 * DriftAwareAnalyticsListener when the current activity is a NavigationStateHolder.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.app.Activity;

import app.video3.LiveStreamVideoView;

import app.video.health.DriftAwareAnalyticsListener;

import com.example.videostory_react.viewmanagers.LiveVideoViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.init.FlipkartApplication;

public class FKLiveVideoViewManager extends LiveVideoViewManager {

    /**
     * Each createViewInstance call overwrites this, so it holds the context of the most recently
     * created view.
     */
    private ThemedReactContext reactContext;

    public FKLiveVideoViewManager() {
        super(null);
    }

    @Override
    public LiveStreamVideoView createViewInstance(ThemedReactContext reactContext) {
        if (mediaResourceProvider == null) {
            mediaResourceProvider = ((FlipkartApplication) reactContext.getApplicationContext()).getMediaResourceProvider();
        }

        final LiveStreamVideoView liveVideoView = super.createViewInstance(reactContext);
        liveVideoView.showDebugMessageOverlay(false);


        final Activity activity = reactContext.getCurrentActivity();
        // instanceof is false for a null activity, so a view created with no current activity gets
        // no listener.
        if (activity instanceof NavigationStateHolder) {
            liveVideoView.addAnalyticsEventListener(new DriftAwareAnalyticsListener((NavigationStateHolder) activity));
        }
        this.reactContext = reactContext;
        return liveVideoView;
    }
}
