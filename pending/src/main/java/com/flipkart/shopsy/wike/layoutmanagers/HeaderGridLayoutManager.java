package com.flipkart.shopsy.wike.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.flipkart.shopsy.wike.interfaces.VisibleChildFinder;

/**
 * Grid layout manager whose visible-item lookups can leave out a top and a bottom inset, such as
 * space covered by a header.
 */
public class HeaderGridLayoutManager extends GridLayoutManager implements VisibleChildFinder {
    /**
     * Filled only by initializeOrientationHelper, which setOrientation and the orientation
     * constructor call; every finder method dereferences it.
     */
    OrientationHelper orientationHelper;
    public HeaderGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HeaderGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        initializeOrientationHelper(orientation);
    }

    public HeaderGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int findFirstVisibleItemPosition(int paddingTop, boolean completelyVisible) {
        // With completelyVisible, a child cut by paddingTop is skipped and -1 comes back if no
        // child fits whole. Otherwise the first overlapping child is returned.
        View child = findOneVisibleChild(paddingTop, 0, getChildCount(),
                completelyVisible, !completelyVisible);
        return child == null ? -1 : getPosition(child);
    }

    // Returns the first child after the visible run, or the last child scanned if the run reaches the end.
    public View findLastVisibleChild(int paddingBottom, int fromIndex, int toIndex, boolean completelyVisible) {
        int start = orientationHelper.getStartAfterPadding();
        int end = orientationHelper.getEndAfterPadding();
        // Scans backwards when toIndex is below fromIndex; toIndex is exclusive either way.
        int next = toIndex > fromIndex ? 1 : -1;
        View child = null;
        boolean haveVisible = false;
        for (int i = fromIndex; i != toIndex; i += next) {
            child = getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            if (completelyVisible) {
                // paddingBottom moves only the end bound; the start bound is not shifted here.
                if (childStart >= start && childEnd <= end-paddingBottom) {
                    haveVisible = true;
                } else if (haveVisible) {
                    return child;
                }
            }   else if (childEnd > end-paddingBottom) {
                if (haveVisible) {
                    return child;
                }
            } else {
                haveVisible = true;
            }
        }
        // If the loop ends inside a visible run, child is the last scanned one. The result is null
        // when nothing qualified or the range was empty.
        return haveVisible ? child : null;
    }

    @Override
    public int findLastVisibleItemPosition(int paddingBottom, boolean completelyVisible) {
        View child = findLastVisibleChild(paddingBottom, 0, getChildCount(), completelyVisible);
        return child == null ? -1 : getPosition(child);
    }

    @Override
    public View findOneVisibleChild(int paddingTop, int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        // paddingTop raises the start bound, so children under the top inset do not count.
        int start = orientationHelper.getStartAfterPadding() + paddingTop;
        int end = orientationHelper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            // Comparisons are strict: a child that only touches a bound, e.g. childEnd == start,
            // does not overlap.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

    public void initializeOrientationHelper(int orientation) {
        // Only the first call creates the helper; later calls, including from setOrientation, keep
        // it.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        initializeOrientationHelper(orientation);
    }
}
