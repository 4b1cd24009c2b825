// Stands in for the React Native video library's video view manager (com.example.videostory_react),
// which no registry serves. Small working replacement: creates the lazy video view over the media
// provider, binds its "data" prop (url, audioUrl, title, posterUrl, isLive, secure) and passes
// view commands to the command handler.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import app.media3.VideoMedia;
import app.video3.ReactLazyLoadingVideoView;
import media.MediaResourceProvider;

public class VideoViewManager extends SimpleViewManager<ReactLazyLoadingVideoView> implements VideoDataAndPropCreator {
    protected MediaResourceProvider mediaResourceProvider;
    private PlayableMediaCommandHandler<ReactLazyLoadingVideoView> commandHandler;

    public VideoViewManager(MediaResourceProvider mediaResourceProvider) {
        this.mediaResourceProvider = mediaResourceProvider;
    }

    @Override
    public String getName() {
        return "VideoView";
    }

    @Override
    public ReactLazyLoadingVideoView createViewInstance(ThemedReactContext reactContext) {
        return new ReactLazyLoadingVideoView(reactContext, mediaResourceProvider);
    }

    public PlayableMediaCommandHandler<ReactLazyLoadingVideoView> getPlayableMediaCommandHandler() {
        if (commandHandler == null) commandHandler = new ReactVideoViewManager(this);
        return commandHandler;
    }

    @ReactProp(name = "data")
    @Override
    public void setVideoData(ReactLazyLoadingVideoView view, ReadableMap data) {
        if (data == null || !data.hasKey("url")) return;
        view.bindVideoData(new VideoMedia(data.getString("url"), optString(data, "audioUrl"), optString(data, "title"),
                optString(data, "posterUrl"), data.hasKey("isLive") && data.getBoolean("isLive"), false,
                data.hasKey("secure") && data.getBoolean("secure")), 0, 0, 0);
    }

    private static String optString(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return getPlayableMediaCommandHandler().getCommandsMap();
    }

    @Override
    public void receiveCommand(ReactLazyLoadingVideoView view, int commandId, ReadableArray args) {
        getPlayableMediaCommandHandler().handleCommand(view, commandId, args);
    }

    @Override
    public void onDropViewInstance(ReactLazyLoadingVideoView view) {
        view.destroyView();
    }
}
