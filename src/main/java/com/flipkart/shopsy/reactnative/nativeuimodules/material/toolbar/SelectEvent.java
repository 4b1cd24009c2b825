/*
 * Builds a React Native event that reports a selected position for a view. It is created with the
 * view's tag and a position. On dispatch it sends a map with a single "position" integer under the
 * event name "topSelect".
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class SelectEvent extends Event<SelectEvent> {

    private final int position;

    public SelectEvent(int viewId, int position) {
        super(viewId);
        this.position = position;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("position", getPosition());
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), writableMap);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returning false keeps every select event separate, so two quick selections are both
     * delivered instead of being merged into the latest one.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public String getEventName() {
        return "topSelect";
    }
}
