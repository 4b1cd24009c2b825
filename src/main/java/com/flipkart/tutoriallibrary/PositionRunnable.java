/*
 * Deferred step of LayoutListener that creates the tutorial inside the found TutorialViewGroup. It
 * centres the tutorial on the anchor, with the group's padding subtracted, then reports onCreated.
 */
package com.flipkart.tutoriallibrary;

import com.flipkart.tutoriallibrary.view.TutorialViewGroup;

class PositionRunnable implements Runnable {
    private final int offsetX;
    private final int left;
    private final int right;
    private final int offsetY;
    private final int top;
    private final int bottom;
    private final TutorialViewGroup group;
    private final LayoutListener layoutListener;

    PositionRunnable(LayoutListener layoutListener, int offsetX, int left, int right, TutorialViewGroup viewGroup, int offsetY, int top, int bottom) {
        this.layoutListener = layoutListener;
        this.offsetX = offsetX;
        this.left = left;
        this.right = right;
        this.group = viewGroup;
        this.offsetY = offsetY;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        PressTutorialCreator creator = layoutListener.creator;
        // The centre uses integer division before widening to float, e.g. offsetX 10, left 0,
        // right 101, padding 5 gives 10 + 50 - 5 = 55.
        float x = offsetX + (left + right) / 2 - group.getPaddingLeft();
        float y = offsetY + (top + bottom) / 2 - group.getPaddingTop();
        creator.createAt(x, y, layoutListener.gestureType, group, layoutListener.listener);
        if (layoutListener.listener != null)
            layoutListener.listener.onCreated(layoutListener.creator);
    }
}
