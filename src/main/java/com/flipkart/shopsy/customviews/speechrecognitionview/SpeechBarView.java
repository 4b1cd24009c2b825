package com.flipkart.shopsy.customviews.speechrecognitionview;

import android.graphics.RectF;

/**
 * One bar of the speech recognition indicator: a rounded bar centred on (x, y) that the animators
 * move and resize; update() recomputes the rectangle it is drawn in.
 */
public class SpeechBarView {
    private final RectF rect = new RectF();
    private final int radius;
    private final int maxHeight;
    private final int startX;
    private final int startY;
    private int x;
    private int y;
    private int height;

    public SpeechBarView(int x, int y, int height, int maxHeight, int radius) {
        this.x = startX = x;
        this.y = startY = y;
        this.height = height;
        this.maxHeight = maxHeight;
        this.radius = radius;
        update();
    }

    public void update() {
        rect.set(x - radius, y - height / 2f, x + radius, y + height / 2f);
    }

    public RectF getRect() { return rect; }

    public int getRadius() { return radius; }

    public int getMaxHeight() { return maxHeight; }

    public int getStartX() { return startX; }

    public int getStartY() { return startY; }

    public int getX() { return x; }

    public void setX(int x) { this.x = x; }

    public int getY() { return y; }

    public void setY(int y) { this.y = y; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }
}
