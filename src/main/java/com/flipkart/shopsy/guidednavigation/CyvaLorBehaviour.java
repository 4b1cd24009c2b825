/*
 * A CoordinatorLayout behaviour that accepts every nested scroll. On the first pre-scroll of each
 * gesture it asks the helper to hide all tooltips and records that step's dy. When the scroll
 * stops, it asks the helper to shift the tooltips by that distance, then re-arms for the next
 * gesture.
 */
package com.flipkart.shopsy.guidednavigation;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CyvaLorBehaviour extends CoordinatorLayout.Behavior {
    private GuidedNavigationHelper listener;
    private int scrollDistance;
    private boolean scrollHandled=false;

    public CyvaLorBehaviour(GuidedNavigationHelper listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        if(!scrollHandled && listener!=null) {
            listener.hideAllTooltips(target.getContext());
            // Only the first pre-scroll's dy is kept, not a running total; e.g. steps of 12, 30
            // and 8 record 12.
            scrollDistance = dy;
            scrollHandled = true;
        }
    }

      @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if(scrollDistance!=0 && listener!=null) {
            listener.scrollTooltips(scrollDistance, target.getContext());
            scrollDistance = 0;
        }
        // Reset even when nothing was recorded, so the next gesture hides the tooltips again.
        scrollHandled = false;
    }
}
