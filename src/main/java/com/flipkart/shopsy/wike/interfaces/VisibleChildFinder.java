package com.flipkart.shopsy.wike.interfaces;

import android.view.View;

/**
 * A layout manager that finds its visible children while leaving out a top or bottom inset (such as a sticky header).
 */
public interface VisibleChildFinder {
    int findFirstVisibleItemPosition(int paddingTop, boolean completelyVisible);

    int findLastVisibleItemPosition(int paddingBottom, boolean completelyVisible);

    View findOneVisibleChild(int paddingTop, int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible);
}
