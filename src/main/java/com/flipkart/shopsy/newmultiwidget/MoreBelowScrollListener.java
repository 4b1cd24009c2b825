/*
 * Drives the floating "more below" overlay of MultiWidgetRecyclerFragment from RecyclerView scroll
 * events. Each scroll passes its delta to the fragment's adapter, stores in the fragment's
 * moreBelow flag whether the scroll went upward, and usually hides the overlay. When scrolling
 * settles to idle, a MoreBelowUpdater is posted once, after the fragment's delayInMillis, and it
 * reads computeMoreBelowState to decide what to show. The scheduled flag is shared with that
 * updater, which clears it when it runs.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class MoreBelowScrollListener extends RecyclerView.OnScrollListener {
    final MultiWidgetRecyclerFragment fragment;
    final LinearLayoutManager layoutManager;
    /**
     * A no-argument Handler uses the looper of the thread that builds this listener, so the
     * updater runs on that thread.
     */
    private final Handler handler = new Handler();
    boolean scheduled = false;
    private Runnable updateRunnable = new MoreBelowUpdater(this);


    MoreBelowScrollListener(MultiWidgetRecyclerFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //The test newState == RecyclerView.SCROLL_STATE_IDLE happens if the user doesn't interact with the recyclerview
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At most one update is pending at a time. Because moreBelow starts out true, nothing
            // is posted until a scroll with dy >= 0 has happened.
            if (fragment.moreBelowView != null && !fragment.moreBelow && !scheduled) { // need to use !moreBelow
                scheduled = true;
                handler.postDelayed(updateRunnable, fragment.delayInMillis);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.multiWidgetAdapter != null && recyclerView != null) {
            fragment.multiWidgetAdapter.onScrollChange(recyclerView, dx, dy);
            fragment.moreBelow = dy < 0;
            // The overlay stays visible only while an update is pending and the latest scroll went
            // upward.
            if (fragment.moreBelowView != null && !(
                    fragment.moreBelow && scheduled
            ))
                fragment.moreBelowView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns 1 when items remain past the visible window, 0 at the end, -1 when the window runs
     * past the item count, and -2 when the overlay must not show (all items on screen, a bottom
     * bar present, or overlay blocked). Example: 20 items, first visible 3 and 5 children give
     * lastPos 8, so the result is 1; first visible 15 gives lastPos 20, so the result is 0.
     */
    int computeMoreBelowState() {
        int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        int childCount = layoutManager != null ? layoutManager.getChildCount() : 0;
        int firstPos = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
        int lastPos = childCount + firstPos;
        if (childCount != itemCount && fragment.bottomBarHeight <= 0 && fragment.canShowOverLay) {
            return (itemCount != lastPos) ? (itemCount < lastPos) ?
                    -1 : 1 : 0;
        } else {
            return -2;
        }
    }
}
