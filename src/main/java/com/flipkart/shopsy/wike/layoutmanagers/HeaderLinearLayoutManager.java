/*
 * Linear layout manager with padding-aware visibility queries. The first visible item is found by
 * a scan that adds a top padding to the start of the area. The last is found by a scan that
 * subtracts a bottom padding from its end. Both scans walk all attached children and read the
 * private orientationHelper, which initializeOrientationHelper creates once and setOrientation
 * triggers.
 */
package com.flipkart.shopsy.wike.layoutmanagers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.flipkart.shopsy.wike.interfaces.VisibleChildFinder;

public class HeaderLinearLayoutManager extends LinearLayoutManager implements VisibleChildFinder {

    /**
     * Must be created via initializeOrientationHelper before any scan runs, since every scan reads
     * its start, end and decorated child edges.
     */
    private OrientationHelper orientationHelper;

    public HeaderLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int findFirstVisibleItemPosition(int paddingTop, boolean completelyVisible) {
        // Passing !completelyVisible means partial children are only considered when full
        // visibility is not required, and then the first overlapping child is returned directly.
        View child = findOneVisibleChild(paddingTop, 0, getChildCount(),
                completelyVisible, !completelyVisible);
        return child == null ? -1 : getPosition(child);
    }

    // Returns the first child after the visible run, or the last child scanned if the run reaches the end.
    public View findLastVisibleChild(int paddingBottom, int fromIndex, int toIndex, boolean completelyVisible) {
        int start = orientationHelper.getStartAfterPadding();
        int end = orientationHelper.getEndAfterPadding();
        // A step of -1 lets callers scan from the end by giving a larger fromIndex.
        int next = toIndex > fromIndex ? 1 : -1;
        View child = null;
        boolean haveVisible = false;
        for (int i = fromIndex; i != toIndex; i += next) {
            child = getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            if (completelyVisible) {
                // With end 1000 and paddingBottom 100 the limit is 900, so a child ending at 920
                // breaks the run of fully visible children.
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
        // When every scanned child stayed visible, child is the last one scanned.
        return haveVisible ? child : null;
    }

    @Override
    public int findLastVisibleItemPosition(int paddingBottom, boolean completelyVisible) {
        View child = findLastVisibleChild(paddingBottom, 0, getChildCount(), completelyVisible);
        return child == null ? -1 : getPosition(child);
    }

    @Override
    public View findOneVisibleChild(int paddingTop, int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        // Padding shifts only the start, e.g. start 0 plus paddingTop 120 gives 120.
        int start = orientationHelper.getStartAfterPadding() + paddingTop;
        int end = orientationHelper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            // Children entirely before the start or entirely after the end are ignored.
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
        // Once set, the helper is never replaced.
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
