/*
 * React player event listener that makes its events page-aware. Its list of event names puts
 * "onPageChanged" in front of the inherited eventNames. Every common params map gets the current
 * page index, queried from the StoryEventListener at the moment the params are built.
 * onPageChanged emits the from and to positions, but only while the emitter reports that event as
 * enabled.
 */
package com.flipkart.shopsy.feeds.react;

import analytics.AnalyticsTracker;

import app.story2.StoryEventListener;

import com.example.videostory_react.eventlisteners.ReactPlayerEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

public class PageChangedListener extends ReactPlayerEventListener {

    /**
     * Sized for the inherited names plus one so it never grows; the static block fills it once,
     * when the class loads, with "onPageChanged" first.
     */
    public static final List<String> pageEventNames = new ArrayList<>(eventNames.size() + 1);
    static {
        pageEventNames.add("onPageChanged");
        pageEventNames.addAll(eventNames);
    }
    private final StoryEventListener pageSource;

    public PageChangedListener(AnalyticsTracker tracker, StoryEventListener pageSource) {
        super(tracker);
        this.pageSource = pageSource;
    }

    @Override
    protected void addCommonParams(WritableMap params) {
        super.addCommonParams(params);
        if(params == null) {
            params = new WritableNativeMap();
        }
        // The index is read live from pageSource on every event, so it reflects the page at emit
        // time, not at construction.
        params.putInt("currentPageIndex", pageSource.getCurrentPageNumber());
    }

    public void onPageChanged(int from, int to) {
        // No map is built or emitted while the event is disabled.
        if (reactEventEmitter.isEventEnabled("onPageChanged")) {
            WritableMap eventData = new WritableNativeMap();
            eventData.putInt("positionMovedToFront", from);
            eventData.putInt("positionMovedToBack", to);
            emitEvent("onPageChanged", eventData);
        }
    }
}
