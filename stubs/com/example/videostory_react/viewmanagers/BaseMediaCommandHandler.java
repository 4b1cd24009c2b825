// Stands in for the React Native video library's video command handler (com.example.videostory_react),
// which no registry serves. Small working replacement: play, pause and seek reach the video view,
// and releasing resources releases its player.
package com.example.videostory_react.viewmanagers;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;

import java.util.Map;

import app.video3.ReactLazyLoadingVideoView;

public class BaseMediaCommandHandler extends PlayableMediaCommandHandler<ReactLazyLoadingVideoView> {
    public static final int PLAY = 11;
    public static final int PAUSE = 12;
    public static final int SEEK_TO = 13;

    @Override
    protected void addViewCommands(Map<String, Integer> commandsMap) {
        super.addViewCommands(commandsMap);
        commandsMap.put("PLAY", PLAY);
        commandsMap.put("PAUSE", PAUSE);
        commandsMap.put("SEEK_TO", SEEK_TO);
    }

    @Override
    public boolean handleCommand(ReactLazyLoadingVideoView view, int commandId, ReadableArray args) {
        switch (commandId) {
            case PLAY:
                view.play();
                return true;
            case PAUSE:
                view.pause();
                return true;
            case SEEK_TO:
                if (isValidArgument(args, ReadableType.Number)) view.seekTo((long) args.getDouble(0));
                return true;
            default:
                return super.handleCommand(view, commandId, args);
        }
    }

    @Override
    protected void handleReleaseResources(ReactLazyLoadingVideoView view, ReadableArray args) {
        view.releaseResources();
    }
}
