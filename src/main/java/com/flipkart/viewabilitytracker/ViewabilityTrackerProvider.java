/*
 * The application must implement this so that ViewUtils can look up the tracker for a view's
 * context.
 */
package com.flipkart.viewabilitytracker;

import android.content.Context;

public interface ViewabilityTrackerProvider {
    ViewabilityTracker getViewabilityTracker(Context context);
}
