/*
 * Carries a ProductItem together with a RenderableAction, a request id, a timestamp and two
 * boolean flags, as public fields with accessors. SelectableActionTypeAdapter reads and writes
 * these fields directly.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class SelectableAction {
    public RenderableAction action;

    /**
     * fixed and selected start false and lastUpdatedTimeStamp starts at 0. The adapter writes
     * those defaults when nothing sets the fields.
     */
    public boolean fixed;

    public long lastUpdatedTimeStamp;

    public String requestId;

    /**
     * The JSON key for this field is "isSelected", matching the setter name setIsSelected rather
     * than the field name.
     */
    public boolean selected;
    public ProductItem value;

    public SelectableAction() {
    }

    public RenderableAction getAction() {
        return action;
    }

    public long getLastUpdatedTimeStamp() {
        return lastUpdatedTimeStamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public ProductItem getValue() {
        return value;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLastUpdatedTimeStamp(long lastUpdatedTimeStamp) {
        this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setValue(ProductItem value) {
        this.value = value;
    }


    /**
     * Sets only value; action and requestId stay null and the flags and timestamp keep their
     * defaults.
     */
    public SelectableAction(ProductItem value) {
        this.value = value;
    }
}
