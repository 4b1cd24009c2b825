/*
 * Forwards scroll changes in a view's window to tracker.onGlobalScroll through that view's
 * ViewTreeObserver, and calls tracker.disableGlobalScroll when the view detaches. Both listeners
 * stay registered after detach until destroy() removes them.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewScrollAttachObserver {


    /**
     * Kept so that removeListeners works on the same view the listeners were added to.
     */
    View view;
    View.OnAttachStateChangeListener attachListener;
    ViewTreeObserver.OnScrollChangedListener scrollListener;

    ViewScrollAttachObserver(View view, final ViewabilityTracker tracker) {
        this.view = view;

        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                tracker.disableGlobalScroll();
            }
        };

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                tracker.onGlobalScroll();
            }
        };

        addListeners();
    }

    private void addListeners() {
        view.addOnAttachStateChangeListener(attachListener);
        // Registered on the tree observer rather than the view, so scrolling anywhere in the same
        // view tree triggers it.
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void removeListeners() {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        scrollListener = null;
        view.removeOnAttachStateChangeListener(attachListener);
        attachListener = null;
    }

    public void destroy() {
        removeListeners();
    }
}
