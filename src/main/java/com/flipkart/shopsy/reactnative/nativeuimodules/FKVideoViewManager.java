/*
 * Extends the library VideoViewManager with app analytics. A ReactVideoAnalyticsViewManager bound
 * to this manager handles media commands. Each created view gets a VideoHealthTracker when the
 * current activity is a NavigationStateHolder. The media resource provider is taken from
 * FlipkartApplication on the first createViewInstance call and reused after that.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.app.Activity;

import com.example.videostory_react.viewmanagers.BaseMediaCommandHandler;
import com.example.videostory_react.viewmanagers.VideoViewManager;
import com.example.videostory_react.viewmanagers.PlayableMediaCommandHandler;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.init.FlipkartApplication;

import app.video.health.VideoHealthTracker;
import app.video3.ReactLazyLoadingVideoView;

public class FKVideoViewManager extends VideoViewManager {
    /**
     * Each createViewInstance call overwrites this, so it holds the context of the last view
     * created.
     */
    private ThemedReactContext reactContext;

    /**
     * Bound to this manager at construction and returned by getPlayableMediaCommandHandler for
     * every media command.
     */
    protected BaseMediaCommandHandler handler = new ReactVideoAnalyticsViewManager(this);
    public FKVideoViewManager() {
        super(null);
    }

    @Override
    public PlayableMediaCommandHandler<ReactLazyLoadingVideoView> getPlayableMediaCommandHandler() {
        return handler;
    }

    @Override
    public ReactLazyLoadingVideoView createViewInstance(ThemedReactContext reactContext) {
        if (mediaResourceProvider == null) {
            // Casting assumes the application context is a FlipkartApplication; the provider is
            // fetched only while the inherited field is still null.
            mediaResourceProvider = ((FlipkartApplication) reactContext.getApplicationContext()).getMediaResourceProvider();
        }

        final ReactLazyLoadingVideoView videoView = super.createViewInstance(reactContext);

        final Activity activity = reactContext.getCurrentActivity();
        // A null activity fails instanceof, so views created without a current activity get no
        // health tracker.
        if (activity instanceof NavigationStateHolder) {
            videoView.addAnalyticsEventListener(new VideoHealthTracker((NavigationStateHolder) activity));
        }

        this.reactContext = reactContext;
        return videoView;
    }
}
