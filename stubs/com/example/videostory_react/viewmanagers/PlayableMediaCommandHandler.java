// Stands in for the React Native video library's command handler (com.example.videostory_react),
// which no registry serves. Small working replacement: it names the view commands JS may send and
// dispatches them to the hooks below; subclasses add commands of their own.
package com.example.videostory_react.viewmanagers;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;
import java.util.Map;

public class PlayableMediaCommandHandler<T extends View> {
    public static final int RELEASE_RESOURCES = 1;
    public static final int PUBLISH_PROGRESS = 2;

    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandsMap = new HashMap<>();
        addViewCommands(commandsMap);
        return commandsMap;
    }

    protected void addViewCommands(Map<String, Integer> commandsMap) {
        commandsMap.put("RELEASE_RESOURCES", RELEASE_RESOURCES);
        commandsMap.put("PUBLISH_PROGRESS", PUBLISH_PROGRESS);
    }

    /** Returns whether the command was one of this handler's. */
    public boolean handleCommand(T view, int commandId, ReadableArray args) {
        switch (commandId) {
            case RELEASE_RESOURCES:
                handleReleaseResources(view, args);
                return true;
            case PUBLISH_PROGRESS:
                if (isValidArgument(args, ReadableType.String)) publishProgress(view, args.getString(0));
                return true;
            default:
                return false;
        }
    }

    protected void handleReleaseResources(T view, ReadableArray args) {
    }

    protected void publishProgress(T view, String json) {
    }

    /** True when the first argument is present and of the given type. */
    protected boolean isValidArgument(ReadableArray args, ReadableType type) {
        return args != null && args.size() > 0 && type.equals(args.getType(0));
    }
}
