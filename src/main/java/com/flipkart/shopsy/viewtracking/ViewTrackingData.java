package com.flipkart.shopsy.viewtracking;

import com.flipkart.shopsy.utils.TrackingParams;

/**
 * What a tracked view stands for, kept in its tag: a content item or the widget itself, its
 * position, the widget's data key and the tracking keys sent with its impression.
 */
public class ViewTrackingData {
    public final boolean isContent;
    public final int position;
    public final String widgetDataKey;
    public final TrackingParams helper;

    public ViewTrackingData(boolean isContent, int position, String widgetDataKey, TrackingParams helper) {
        this.isContent = isContent;
        this.position = position;
        this.widgetDataKey = widgetDataKey;
        this.helper = helper;
    }
}
