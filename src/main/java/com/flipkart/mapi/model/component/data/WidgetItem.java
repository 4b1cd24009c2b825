/*
 * Wraps one widget entry: a value of some BaseModel subtype, the action attached to it and its
 * tracking data. WidgetItemTypeAdapter reads and writes these fields directly.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.Serializable;

import app.model4.BaseModel;
import tracking.WidgetTracking;

public class WidgetItem<T extends BaseModel> implements Serializable {
    public RenderableAction getAction() {
        return action;
    }

    public WidgetTracking getTracking() {
        return tracking;
    }

    public T getValue() {
        return value;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setTracking(WidgetTracking tracking) {
        this.tracking = tracking;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Package-private, so WidgetItemTypeAdapter in the same package can set it directly. Code
     * outside the package goes through getValue and setValue.
     */
    @SerializedName("value")
    T value;

    @SerializedName("action")
    RenderableAction action;

    @SerializedName("tracking")
    public WidgetTracking tracking;
}
