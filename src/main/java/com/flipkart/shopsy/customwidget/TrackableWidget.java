package com.flipkart.shopsy.customwidget;

import android.view.View;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;

import java.util.Map;

/**
 * Widget that can be mapped to tracking info.
 */
public interface TrackableWidget {
    /**
     * Receives the tracking key-value pairs together with the view that contains the widget.
     */
    void setTrackingInfo(Map<String, String> trackingInfo, View container);

    /**
     * @return page info for the widget
     */
     WidgetPageInfo getWidgetPageInfo();

    /**
     * @return impression info for the widget
     */
     ImpressionInfo getWidgetImpressionId();


}
