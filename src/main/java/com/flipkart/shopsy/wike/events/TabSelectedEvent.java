/*
 * Carries the details of one tab selection on a SlidingTab: which tab was picked (by tag and
 * position), which holder it sits in, and how the user reached it. All values come from the
 * constructor, and the setters let a handler overwrite every field except the entry method.
 */
package com.flipkart.shopsy.wike.events;

import com.flipkart.shopsy.customviews.SlidingTab;

public class TabSelectedEvent {
    private int index;
    private String tabTag;
    private String tabHolderId;
    private SlidingTab slidingTab;
    /**
     * The constructor takes this as a plain String, so nothing ties it to the EntryMethod values
     * declared below.
     */
    private String entryMethod;

    public TabSelectedEvent(String tabTag, SlidingTab slidingTab, String tabHolderId, String entryMethod, int index) {
        this.tabTag = tabTag;
        this.slidingTab = slidingTab;
        this.tabHolderId = tabHolderId;
        this.entryMethod = entryMethod;
        this.index = index;
    }

    public String getEntryMethod() {
        return entryMethod;
    }

    public int getIndex() {
        return index;
    }

    public SlidingTab getSlidingTab() {
        return slidingTab;
    }

    public String getTabHolderId() {
        return tabHolderId;
    }

    public String getTabTag() {
        return tabTag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSlidingTab(SlidingTab slidingTab) {
        this.slidingTab = slidingTab;
    }

    public void setTabHolderId(String tabHolderId) {
        this.tabHolderId = tabHolderId;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public enum EntryMethod {Click, Swipe}
}
