package com.flipkart.viewabilitytracker;

import android.graphics.Rect;

/**
 * Share of a view's area that its visible rectangle covers.
 */
public final class ViewabilityUtils {

    private ViewabilityUtils() {
    }

    /** Percentage (0 to 100) of a width x height view covered by the visible rect; 0 for an empty view. */
    public static float computeVisiblePercentage(int width, int height, Rect visible) {
        long area = (long) width * height;
        return area > 0 ? 100f * visible.width() * visible.height() / area : 0f;
    }
}
