/*
 * Swipe-to-refresh container that treats its registered EnhancedRecyclerView as able to scroll up
 * while that view reports a swipe in progress, so the refresh gesture does not start during the
 * swipe.
 */
package com.flipkart.shopsy.customwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flipkart.shopsy.customviews.EnhancedRecyclerView;

/**
 * Custom {@link SwipeRefreshLayout}.. Disables swipe refresh while the child view is swiping
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    EnhancedRecyclerView childView;

    public void setChildView(EnhancedRecyclerView childView) {
        this.childView = childView;
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Returning true blocks pull-to-refresh. When no child view is set, the default check
        // decides alone.
        return (childView != null && childView.isSwiping()) || super.canChildScrollUp();

    }
}
