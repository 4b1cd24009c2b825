/*
 * Helpers that place a view relative to one of its ancestors and find the ViewabilityTracker that
 * the application supplies for a view's context.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;
import android.view.ViewParent;

public class ViewUtils {
    public static void getViewLocationFromParentView(View topView, View thisView, ViewRect rect) {

        float relX = thisView.getLeft();
        float relY = thisView.getTop();

        ViewParent parent = thisView.getParent();
        View parentView;
        // Walks up from the view, taking off each ancestor's scroll and adding that ancestor's
        // offset. At topView only the scroll is taken off. Example: a view with top 30 in P, where
        // P is scrolled 50 and sits at top 100 in a topView scrolled 20, gives 30-50+100-20 = 60.
        while (parent instanceof View) {
            parentView = (View) parent;
            relX -= parentView.getScrollX();
            relY -= parentView.getScrollY();
            if (parentView == topView) {
                break;
            }
            relX += parentView.getLeft();
            relY += parentView.getTop();
            parent = parentView.getParent();
        }
        rect.set(Math.round(relX), Math.round(relY), thisView.getHeight(), thisView.getWidth());
    }

    public static ViewabilityTracker getViewabilityTracker(View view) {
        // The application context must implement ViewabilityTrackerProvider, or this cast throws
        // ClassCastException.
        ViewabilityTrackerProvider application = (ViewabilityTrackerProvider) view.getContext().getApplicationContext();
        return application.getViewabilityTracker(view.getContext());
    }
}
