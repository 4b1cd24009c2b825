/*
 * Click event named "DWC" on a whole widget. It adds only a widget key, under "wk", to the
 * position and ids set by DiscoveryEvent.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public class DiscoveryWidgetClick extends DiscoveryEvent {

    @SerializedName("wk")
    private String widgetKey;

    public DiscoveryWidgetClick(int position, ImpressionInfo widgetInfo, String widgetKey, ImpressionInfo tabInfo) {
        super(position, widgetInfo, tabInfo);
        this.widgetKey = widgetKey;
    }

    @Override
    public String getEventName() {
        return "DWC";
    }
}
