/*
 * Routes viewability callbacks to a per-view ViewabilityListener stored in the view's tag under
 * R.id.base_widget, so one shared instance can serve many views. Only viewAbilityEnded and
 * viewStarted are forwarded. Views with no such tag, or with a tag of another type, are ignored.
 */
package com.flipkart.shopsy.viewtracking;

import com.flipkart.shopsy.R;
import android.view.View;

import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;

public class TagViewabilityListener implements ViewabilityListener {
    @Override
    public void viewAbilityStarted(View view) {

    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityEvent) {
        // resource id used as the key of the listener stored in the view's tags
        Object tag = view.getTag(R.id.base_widget);
        if (tag instanceof ViewabilityListener) {
            ViewabilityListener listener = (ViewabilityListener) tag;
            listener.viewAbilityEnded(view, viewabilityEvent);
        }
    }

    @Override
    public void viewStarted(View view) {
        Object tag = view.getTag(R.id.base_widget);
        if (tag instanceof ViewabilityListener) {
            ViewabilityListener listener = (ViewabilityListener) tag;
            listener.viewStarted(view);
        }
    }

    @Override
    public void viewEnded(View view) {

    }
}
