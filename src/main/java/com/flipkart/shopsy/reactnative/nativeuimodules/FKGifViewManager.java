/*
 * Adds app wiring to the library GifViewManager. Media commands go to a
 * ReactVideoAnalyticsViewManager bound to this manager. Each data prop also sets tracking data on
 * the view. Each new view gets a VideoHealthTracker when the current activity is a
 * NavigationStateHolder. The media resource provider is fetched from the application on the first
 * view creation, and the superclass constructor receives null.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.app.Activity;

import com.example.videostory_react.viewmanagers.BaseMediaCommandHandler;
import com.example.videostory_react.viewmanagers.GifViewManager;
import com.example.videostory_react.viewmanagers.PlayableMediaCommandHandler;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.feeds.utils.VideoSourceUtils;
import com.flipkart.shopsy.init.FlipkartApplication;

import app.video.health.VideoHealthTracker;
import app.video3.ReactLazyLoadingVideoView;
import app.video3.NoControllerLazyVideoView;

public class FKGifViewManager extends GifViewManager {

   /**
    * Created when the manager is constructed and returned for every media command through
    * getPlayableMediaCommandHandler.
    */
   protected BaseMediaCommandHandler handler = new ReactVideoAnalyticsViewManager(this);

    public FKGifViewManager() {
        super(null);
    }

    @Override
    public PlayableMediaCommandHandler<ReactLazyLoadingVideoView> getPlayableMediaCommandHandler() {
        return handler;
    }

    @ReactProp(name = "data")
    @Override
    public void setVideoData(ReactLazyLoadingVideoView view, ReadableMap data) {
        // A null data map returns early, so neither the superclass nor the tracking data sees it.
        if (data == null) return;
        super.setVideoData(view, data);
        VideoSourceUtils.setTrackingData(data, view);
    }

    @Override
    public NoControllerLazyVideoView createViewInstance(ThemedReactContext reactContext) {
        if (mediaResourceProvider == null) {
            // Assumes the application context is a FlipkartApplication; the provider is stored in
            // the inherited field and reused for every later view.
            mediaResourceProvider = ((FlipkartApplication) reactContext.getApplicationContext()).getMediaResourceProvider();
        }
        NoControllerLazyVideoView view = super.createViewInstance(reactContext);
        Activity activity = reactContext.getCurrentActivity();
        // A current activity that is null or isn't a NavigationStateHolder leaves the view without
        // a health tracker.
        if (activity instanceof NavigationStateHolder) {
            view.addAnalyticsEventListener(new VideoHealthTracker((NavigationStateHolder) activity));
        }
        return view;
    }
}
