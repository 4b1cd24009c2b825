/*
 * Snapshot of a widget's page placement: its data key read from the widget data map, its position,
 * and the impression of its tab. Position and tab impression can be replaced later. clone returns
 * a shallow copy whose fields can be reassigned independently, while any ImpressionInfo object
 * stays shared between the copies.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

import java.util.Map;

public class WidgetPageInfo implements Cloneable {



    private ImpressionInfo tabImpressionId;
    private int widgetPosition;
    private String widgetDataKey;

    public WidgetPageInfo(Map<String, String> data, int widgetPosition, ImpressionInfo tabImpressionId) {
        // A null map or a missing widgetKey entry leaves the key null.
        this.widgetDataKey = data != null ? data.get(WIDGET_KEY) : null;
        this.widgetPosition = widgetPosition;
        this.tabImpressionId = tabImpressionId;
    }

    public ImpressionInfo getTabImpressionId() {
        return tabImpressionId;
    }

    //value of 'widgetKey' in the widget data
    public String getWidgetDataKey() {
        return widgetDataKey;
    }


    public int getWidgetPosition() {
        return widgetPosition;
    }

    public void setTabImpressionId(ImpressionInfo tabImpressionId) {
        this.tabImpressionId = tabImpressionId;
    }

    public void setWidgetPosition(int widgetPosition) {
        this.widgetPosition = widgetPosition;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final String WIDGET_KEY = "widgetKey";

}
