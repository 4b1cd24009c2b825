/*
 * React player event listener that stamps each common params map with a page index. The index is
 * pushed in through setPosition rather than read from a story source.
 */
package com.flipkart.shopsy.feeds.react;

import analytics.AnalyticsTracker;

import com.example.videostory_react.eventlisteners.ReactPlayerEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class PagePositionListener extends ReactPlayerEventListener {
    /**
     * Last value passed to setPosition; 0 until the first call.
     */
    private int position;

    public PagePositionListener(AnalyticsTracker tracker) {
        super(tracker);
    }

    @Override
    protected void addCommonParams(WritableMap params) {
        super.addCommonParams(params);
        if(params == null) {
            params = new WritableNativeMap();
        }
        params.putInt("currentPageIndex", position);
    }

    public void setPosition(int pos) {
        this.position = pos;
    }
}
