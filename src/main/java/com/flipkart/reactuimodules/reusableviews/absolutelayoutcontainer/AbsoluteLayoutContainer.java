/*
 * A React Native view group that, on each draw, sorts its children with a position comparator and
 * hands them to IntervalLayout with the window scrollOffset..scrollOffset+windowSize, so children
 * inside that window are shifted to avoid overlap. The setters turn incoming sizes into pixels by
 * screen density: 100 at density 2.0 becomes 200.
 */
package com.flipkart.reactuimodules.reusableviews.absolutelayoutcontainer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import app.view.layout.ViewPositionComparator;

public class AbsoluteLayoutContainer extends ReactViewGroup {
    protected float density;
    protected boolean horizontal = false;
    protected long scrollOffset = 0;
    /**
     * -1 means unset; once the first draw fills it in, later draws reuse that value until
     * setWindowSize is called.
     */
    protected long windowSize = -1;

    /**
     * Scratch list, filled and cleared within each onDraw.
     */
    private ArrayList<View> children;
    private ViewPositionComparator orderComparator;
    private IntervalLayout layoutEngine;

    public AbsoluteLayoutContainer(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        children = new ArrayList<View>();
        orderComparator = new ViewPositionComparator();
        layoutEngine = new IntervalLayout();
        // View groups skip onDraw by default; without this the layout pass never runs.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without an explicit window size, the view's own extent along the scroll axis is used
        windowSize = (windowSize < 0) ? (horizontal ? getWidth() : getHeight()) : windowSize;
        for(int i=0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }
        // Order matters because IntervalLayout places children in list order, and earlier ones
        // claim space first.
        Collections.sort(children, orderComparator);
        layoutEngine.layout(children, horizontal, scrollOffset, scrollOffset + windowSize);
        super.onDraw(canvas);
        children.clear();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        orderComparator.setHorizontal(horizontal);
    }

    public void setScrollOffset(double scrollOffset) {
        this.scrollOffset = Math.round(scrollOffset * density);
    }

    public void setWindowSize(double windowSize) {
        this.windowSize = Math.round(windowSize * density);
    }
}
