// Stands in for the React Native video library's video data hook (com.example.videostory_react),
// which no registry serves: the view manager that binds a "data" prop to a video view.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.bridge.ReadableMap;

import app.video3.ReactLazyLoadingVideoView;

public interface VideoDataAndPropCreator {
    void setVideoData(ReactLazyLoadingVideoView view, ReadableMap data);
}
