// Stands in for the React Native video library's live stream view manager
// (com.example.videostory_react), which no registry serves: creates live stream views over the
// media provider and releases them when dropped.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import app.video3.LiveStreamVideoView;
import media.MediaResourceProvider;

public class LiveVideoViewManager extends SimpleViewManager<LiveStreamVideoView> {
    protected MediaResourceProvider mediaResourceProvider;

    public LiveVideoViewManager(MediaResourceProvider mediaResourceProvider) {
        this.mediaResourceProvider = mediaResourceProvider;
    }

    @Override
    public String getName() {
        return "LiveVideoView";
    }

    @Override
    public LiveStreamVideoView createViewInstance(ThemedReactContext reactContext) {
        return new LiveStreamVideoView(reactContext, mediaResourceProvider);
    }

    @Override
    public void onDropViewInstance(LiveStreamVideoView view) {
        view.destroyView();
    }
}
