/*
 * Event "PV" for a page view. It records whether the view was a back navigation and an optional
 * category, with the entry method and the previous page's load time adjustable through setters.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.PreviousPageLoadTime;

public class PageViewEvent extends DGEvent {

    @Override
    public String getEventName() {
        return "PV";
    }

    @SerializedName(value = "em")
    String entryMethod =  EntryMethod.Click.name();

    @SerializedName(value = "pplt")
    PreviousPageLoadTime previousPageLoadTime;

    @SerializedName(value = "ib")
    boolean isBack;

    @SerializedName(value = "cat")
    String category;


    public PageViewEvent(boolean isBack) {
        this.isBack = isBack;
    }

    /**
     * Accepts any string; passing an EntryMethod constant's name() keeps values consistent with
     * the default.
     */
    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    public void setPreviousPageLoadTime(PreviousPageLoadTime previousPageLoadTime) {
        this.previousPageLoadTime = previousPageLoadTime;
    }

    public PageViewEvent(boolean isBack, String category) {
        // Reuses the one-argument constructor for isBack, then adds the category, which stays null
        // otherwise.
        this(isBack);
        this.category = category;
    }

    /**
     * Its constants' names serve as entry-method strings.
     */
    public enum EntryMethod
    {
        Click,
        Swipe,
        Timeout,
        Popup
    }

}
