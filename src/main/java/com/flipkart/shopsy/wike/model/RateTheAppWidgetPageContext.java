/*
 * Mutable page context for a rate-the-app widget. It carries whether the user liked it, a
 * position, an interaction state string, a name and impression data on top of the base widget page
 * context. Each field holds the Java default (false, 0 or null) until its setter is called.
 */
package com.flipkart.shopsy.wike.model;

import android.content.Context;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public class RateTheAppWidgetPageContext extends WidgetPageContext {
    private boolean liked;
    private int position;
    private String userInteractionState;
    private String name;
    private ImpressionInfo impressionInfo;

    public RateTheAppWidgetPageContext(Context context) {
        super(context);
    }

    /**
     * The getter and setter named for an impression id read and write the whole ImpressionInfo
     * object.
     */
    public ImpressionInfo getImpressionId() {
        return impressionInfo;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getUserInteractionState() {
        return userInteractionState;
    }

    /**
     * Plain getter for the liked flag, named without the usual "is" or "get" prefix.
     */
    public boolean liked() {
        return liked;
    }

    public void setImpressionId(ImpressionInfo impressionId) {
        this.impressionInfo = impressionId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserInteractionState(String userInteractionState) {
        this.userInteractionState = userInteractionState;
    }
}
