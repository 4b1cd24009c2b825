// Stands in for the React Native video library's video command handler with data commands
// (com.example.videostory_react), which no registry serves. Small working replacement: besides the
// play commands, JS may send new video data (bound through the creator) and analytics metadata.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.Map;

import app.video3.ReactLazyLoadingVideoView;

public class ReactVideoViewManager extends BaseMediaCommandHandler {
    public static final int SET_VIDEO_DATA = 21;
    public static final int SAVE_ANALYTICS_META = 22;

    private final VideoDataAndPropCreator videoDataAndPropCreator;

    public ReactVideoViewManager(VideoDataAndPropCreator videoDataAndPropCreator) {
        this.videoDataAndPropCreator = videoDataAndPropCreator;
    }

    @Override
    protected void addViewCommands(Map<String, Integer> commandsMap) {
        super.addViewCommands(commandsMap);
        commandsMap.put("SET_VIDEO_DATA", SET_VIDEO_DATA);
        commandsMap.put("SAVE_ANALYTICS_META", SAVE_ANALYTICS_META);
    }

    @Override
    public boolean handleCommand(ReactLazyLoadingVideoView view, int commandId, ReadableArray args) {
        if (commandId != SET_VIDEO_DATA && commandId != SAVE_ANALYTICS_META) {
            return super.handleCommand(view, commandId, args);
        }
        ReadableMap map = isValidArgument(args, ReadableType.Map) ? args.getMap(0) : null;
        if (map != null) {
            if (commandId == SET_VIDEO_DATA) videoDataAndPropCreator.setVideoData(view, map);
            else saveAnalyticsMeta(view, map);
        }
        return true;
    }

    protected void saveAnalyticsMeta(ReactLazyLoadingVideoView view, ReadableMap map) {
    }
}
