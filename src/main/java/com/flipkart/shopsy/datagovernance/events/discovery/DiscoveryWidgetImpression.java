/*
 * Impression event named "DWI" for a whole widget. It holds the widget key together with
 * viewability fields, namely start time, percentage viewed and a first-view flag, and those sit
 * beside the shared position, widget and tab ids.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public class DiscoveryWidgetImpression extends DiscoveryEvent {

    @SerializedName("wk")
    private String widgetKey;
    @SerializedName("st")
    private long startTime;
    @SerializedName("pv")
    private long percentageView;
    @SerializedName("f")
    private boolean firstView;


    public DiscoveryWidgetImpression(int position, ImpressionInfo widgetInfo, String widgetKey, ImpressionInfo tabInfo) {
        // Short form that stands for a first view without timing data. It delegates with startTime
        // 0, percentageView 0 and firstView true, so both constructors share one assignment path.
        this(position, widgetInfo, widgetKey, 0, 0, true, tabInfo);
    }

    public DiscoveryWidgetImpression(int position, ImpressionInfo widgetInfo, String widgetKey, long startTime,
                                     long percentageView, boolean firstView, ImpressionInfo tabInfo) {
        super(position, widgetInfo, tabInfo);
        this.widgetKey = widgetKey;
        this.startTime = startTime;
        this.percentageView = percentageView;
        this.firstView = firstView;
    }

    @Override
    public String getEventName() {
        return "DWI";
    }

}
