// Stands in for the React Native video library's GIF view manager (com.example.videostory_react),
// which no registry serves: a video view manager whose views play without player controls.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.uimanager.ThemedReactContext;

import app.video3.NoControllerLazyVideoView;
import media.MediaResourceProvider;

public class GifViewManager extends VideoViewManager {
    public GifViewManager(MediaResourceProvider mediaResourceProvider) {
        super(mediaResourceProvider);
    }

    @Override
    public String getName() {
        return "GifView";
    }

    @Override
    public NoControllerLazyVideoView createViewInstance(ThemedReactContext reactContext) {
        return new NoControllerLazyVideoView(reactContext, mediaResourceProvider);
    }
}
