/*
 * Holds the state for one tooltip id: the builder that shows it, the attach listener and view
 * callback, an optional click listener, and a flag recording whether it has been triggered.
 */
package com.flipkart.tooltip;

import android.view.View;

public class TooltipModel {


    private View.OnAttachStateChangeListener attachListener; //attach state listener

    /**
     * Only markTriggered sets this, and nothing resets it, not even destroy.
     */
    private boolean triggered = false; //true if triggered at least once

    private String gnId;

    private View.OnClickListener clickListener; // onclick listener set from outside

    private TooltipBuilder builder;

    private TooltipViewCallback viewCallback;

    public TooltipModel(TooltipBuilder builder) {
        this.builder = builder;
    }

    View.OnAttachStateChangeListener getAttachListener() {
        return attachListener;
    }

    TooltipBuilder getBuilder() {
        return builder;
    }

    void setGnId(String gnId) {
        this.gnId = gnId;
    }

    void setAttachListener(View.OnAttachStateChangeListener attachListener) {
        this.attachListener = attachListener;
    }

    void setViewCallback(TooltipViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Clears the builder, listeners and callback but keeps gnId and the triggered flag, so
     * getBuilder returns null afterwards.
     */
    public void destroy() {
        builder = null;
        attachListener = null;
        clickListener = null;
        viewCallback = null;
    }

    public String getGnId() {
        return gnId;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    void markTriggered() {
        triggered = true;
    }

    public TooltipViewCallback getViewCallback() {
        return viewCallback;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
