/*
 * Ties one view to a ViewabilityTracker. Its layout listener reports every layout change to
 * tracker.updateViewPosition. When the view leaves its window, the attach listener deregisters the
 * view from the tracker and removes both listeners.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;

public class ViewLayoutObserver {

    View.OnAttachStateChangeListener attachListener;
    View.OnLayoutChangeListener layoutListener;

    public ViewLayoutObserver(View view, final ViewabilityTracker tracker) {
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                tracker.deRegisterView(view);
                // After this the observer holds no listeners, so if the view is attached again it
                // sends no further updates.
                removeListeners(view);
            }
        };

        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                tracker.updateViewPosition(view);
            }
        };

        addListeners(view);
    }

    private void addListeners(View view) {
        view.addOnAttachStateChangeListener(attachListener);
        view.addOnLayoutChangeListener(layoutListener);
    }

    private void removeListeners(View view) {
        view.removeOnAttachStateChangeListener(attachListener);
        attachListener = null;
        view.removeOnLayoutChangeListener(layoutListener);
        layoutListener = null;
    }

}
