package com.flipkart.m360imageviewer;

import android.content.Context;

/**
 * Directions of the 360 viewer's frame grid: 0 left, 1 right, 2 top, 3 bottom; left and right
 * form the horizontal axis, top and bottom the vertical one.
 */
public final class GridDirections {

    private GridDirections() {
    }

    public static int getOppositeDirection(int direction) {
        return direction ^ 1;
    }

    /** True when the two directions lie on different axes. */
    public static boolean isAxisChanged(int fromDirection, int toDirection) {
        return fromDirection / 2 != toDirection / 2;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
