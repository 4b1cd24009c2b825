package com.flipkart.shopsy.wike.events;

/** Posted when the discovery widget is scrolled into view, with the last visible item position. */
public class DiscoveryScrollEvent {
    private int lastVisibleItemPosition;

    public int getLastVisibleItemPosition() {
        return lastVisibleItemPosition;
    }

    public void setLastVisibleItemPosition(int lastVisibleItemPosition) {
        this.lastVisibleItemPosition = lastVisibleItemPosition;
    }
}
