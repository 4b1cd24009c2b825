package com.flipkart.stories.utils;

import android.view.MotionEvent;

/**
 * The direction of a fling, from where it started and ended.
 */
public class GestureUtils {
    public static final int FLING_UP = 0;
    public static final int FLING_DOWN = 1;
    public static final int FLING_LEFT = 2;
    public static final int FLING_RIGHT = 3;

    /**
     * The direction along the axis the finger moved most on.
     */
    public static int getFlingDirection(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? FLING_LEFT : FLING_RIGHT;
        }
        return dy < 0 ? FLING_UP : FLING_DOWN;
    }
}
