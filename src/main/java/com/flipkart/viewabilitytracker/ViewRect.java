package com.flipkart.viewabilitytracker;

/**
 * A view's position relative to a parent view, with its height and width.
 */
public class ViewRect {
    public int x;
    public int y;
    public int height;
    public int width;

    public void set(int x, int y, int height, int width) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
    }
}
