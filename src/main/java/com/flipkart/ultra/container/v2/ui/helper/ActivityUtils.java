/*
 * Reports whether an Activity can still be used: false for null, finishing or destroyed
 * activities, and true otherwise.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;

/**
 * Utility class for checking Activity state.
 */
public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }

        boolean useful = true;

        useful &= (!activity.isFinishing());

        useful &= (!activity.isDestroyed());

        return useful;
    }
}
