/*
 * Callbacks that ViewVisibilityTracker posts to the main thread as a view starts and stops being
 * seen, and starts and stops being viewable.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;

public interface ViewabilityListener {
    void viewAbilityStarted(View view);
    void viewAbilityEnded(View view, ViewabilityEvent event);
    void viewStarted(View view);
    void viewEnded(View view);
}
