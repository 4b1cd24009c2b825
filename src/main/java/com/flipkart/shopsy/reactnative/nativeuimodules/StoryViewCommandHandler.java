/*
 * Adds a SET_CURRENT_PAGE command to the playable-media command handling for ReactStoryBookView.
 * addViewCommands registers its name under id 101, and handleCommand routes that id to
 * setCurrentPage and passes every other id to the parent. The release and progress callbacks are
 * extended so they reach the view.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import com.example.videostory_react.viewmanagers.PlayableMediaCommandHandler;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.flipkart.shopsy.feeds.view.ReactStoryBookView;

import java.util.Map;

public class StoryViewCommandHandler extends PlayableMediaCommandHandler<ReactStoryBookView> {

    private static final int SET_CURRENT_PAGE = 101;

    /* Command to set the current page
     */

    private void setCurrentPage(ReactStoryBookView view, ReadableArray args) {
        // A missing, empty or non-numeric first argument leaves the page unchanged, yet
        // handleCommand still returns true for this id.
        if (args != null && args.size() > 0 && ReadableType.Number.equals(args.getType(0))) {
            view.setCurrentPosition(args.getInt(0));
        }
    }

    @Override
    protected void addViewCommands(Map<String, Integer> commandsMap) {
        super.addViewCommands(commandsMap);
        commandsMap.put("SET_CURRENT_PAGE", SET_CURRENT_PAGE);
    }

    @Override
    public boolean handleCommand(ReactStoryBookView view, int commandId, ReadableArray args) {
        switch (commandId) {
            case SET_CURRENT_PAGE:
                setCurrentPage(view, args);
                return true;
            default:
                return super.handleCommand(view, commandId, args);
        }
    }

    @Override
    protected void handleReleaseResources(ReactStoryBookView view, ReadableArray args) {
        super.handleReleaseResources(view, args);
        /*
        release resources without unmounting the view when the argument is 1
         */
        if (isValidArgument(args, ReadableType.Number)) {
            // Any number other than 1 leaves only the parent's release in effect.
            int queue = args.getInt(0);
            if (queue == 1){
                view.releaseResourcesTmp();
            }
        }
    }

    @Override
    protected void publishProgress(ReactStoryBookView view, String json) {
        // The progress JSON string is forwarded unchanged to the view.
        view.publishProgress(json);
    }

}
