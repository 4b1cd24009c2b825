/*
 * Event carrying a view pager position and how that position was reached, stored as a string even
 * though the EntryMethod enum lists Click, Swipe and Init.
 */
package com.flipkart.shopsy.wike.events;

public class OnViewPagerScrolledEvent {
    private int position;
    private String entryMethod;
    public enum EntryMethod {
        Click,
        Swipe,
        Init
    }

    public String getEntryMethod() {
        return entryMethod;
    }

    public OnViewPagerScrolledEvent(int position, String entryMethod) {
        this.position = position;
        this.entryMethod = entryMethod;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
