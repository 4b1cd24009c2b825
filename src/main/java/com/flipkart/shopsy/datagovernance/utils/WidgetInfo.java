/*
 * Describes a widget's placement for tracking: a position plus either a parent impression for
 * content widgets or a widget data key for non-content widgets, optionally flagged as an
 * engagement with an interaction type, engagement meta and unique view id. The four constructors
 * fix isContent and isEngagement, and after construction only the position can change, through
 * setPosition.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.EngagementMeta;

public class WidgetInfo {
    private EngagementMeta engagementMeta;
    /**
     * Boxed so it can stay null when no unique view id was given.
     */
    private Integer uniqueViewId;

    /**
     * Content impression: the parent impression is kept, the data key is null, and interactionType
     * stays 0.
     */
    public WidgetInfo(int position, ImpressionInfo parentImpressionId) {
        this.isContent = true;
        this.position = position;
        this.isEngagement = false;
        this.parentImpressionId = parentImpressionId;
        this.widgetDataKey = null;
    }

    /**
     * Non-content impression keyed by the widget data key; the parent impression is null.
     */
    public WidgetInfo(int position, String widgetDataKey){
        this.isContent = false;
        this.position = position;
        this.isEngagement = false;
        this.parentImpressionId= null;
        this.widgetDataKey = widgetDataKey;
    }

    /**
     * Content engagement, and the only constructor that sets engagementMeta and uniqueViewId.
     */
    public WidgetInfo(int position, int interactionType, Integer uniqueViewId, EngagementMeta engagementMeta, ImpressionInfo parentImpressionId) {
        this.isContent = true;
        this.position = position;
        this.isEngagement = true;
        this.interactionType = interactionType;
        this.engagementMeta = engagementMeta;
        this.uniqueViewId = uniqueViewId;
        this.parentImpressionId = parentImpressionId;
        this.widgetDataKey = null;
    }

    /**
     * Non-content engagement: engagementMeta and uniqueViewId stay null.
     */
    public WidgetInfo(int position, int interactionType, String widgetDataKey) {
        this.isContent = false;
        this.position = position;
        this.isEngagement = true;
        this.interactionType = interactionType;
        this.parentImpressionId = null;
        this.widgetDataKey = widgetDataKey;
    }

    public EngagementMeta getEngagementMeta() {
        return engagementMeta;
    }

    public int getInteractionType() {
        return interactionType;
    }

    private int interactionType;

    public ImpressionInfo getParentImpressionId() {
        return parentImpressionId;
    }

    private ImpressionInfo parentImpressionId;

    public int getPosition() {
        return position;
    }

    private int position;

    public Integer getUniqueViewId() {
        return uniqueViewId;
    }

    public boolean isContent() {
        return isContent;
    }

    private boolean isContent;

    public boolean isEngagement() {
        return isEngagement;
    }

    private boolean isEngagement;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWidgetDataKey() {
        return widgetDataKey;
    }

    private String widgetDataKey;


}
