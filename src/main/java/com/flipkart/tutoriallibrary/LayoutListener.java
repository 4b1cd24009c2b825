/*
 * One-shot layout callback that places a press tutorial at the centre of an anchor container. On
 * the first layout it unregisters itself and walks up the parents, summing their positive top and
 * left positions until it reaches a TutorialViewGroup. If it finds one, it posts a
 * PositionRunnable to that group. Otherwise it creates the tutorial in a window and reports
 * onCreated itself.
 */
package com.flipkart.tutoriallibrary;

import app.tutorial.listeners.AnchorLayoutListener;
import app.tutorial.listeners.GestureType;
import app.tutorial.listeners.PressTutorialListener;

import android.view.View;
import android.view.ViewParent;

import com.flipkart.tutoriallibrary.view.TutorialAnchorContainer;
import com.flipkart.tutoriallibrary.view.TutorialViewGroup;

class LayoutListener implements AnchorLayoutListener {
    final PressTutorialCreator creator;
    final PressTutorialListener listener;
    final TutorialAnchorContainer container;
    final GestureType gestureType;

    LayoutListener(PressTutorialCreator creator, TutorialAnchorContainer container, GestureType gestureType, PressTutorialListener listener) {
        this.creator = creator;
        this.container = container;
        this.gestureType = gestureType;
        this.listener = listener;
    }

    @Override
    public void onLayout(final TutorialAnchorContainer anchorView, boolean changed, final int l, final int t, final int r, final int b) {
        // Clears the listener on the container passed at construction, so later layouts don't
        // create the tutorial again.
        container.setLayoutListener(null);
        TutorialViewGroup viewGroup = null;
        ViewParent parent = anchorView.getParent();
        int offsetX = 0, offsetY = 0;
        while (parent instanceof View) {
            if (parent instanceof TutorialViewGroup) {
                viewGroup = (TutorialViewGroup) parent;
                break;
            } else {
                View parentView = (View) parent;
                // Only positive positions are summed, so a parent at a negative top or left adds
                // nothing.
                if (parentView.getTop() > 0) {
                    offsetY += parentView.getTop();
                }
                if (parentView.getLeft() > 0) {
                    offsetX += parentView.getLeft();
                }
                parent = parent.getParent();
            }
        }
        if (viewGroup != null) {
            // Posting defers creation to the group's message queue, and the runnable subtracts the
            // group's padding there.
            viewGroup.post(new PositionRunnable(this, offsetX, l, r, viewGroup, offsetY, t, b));
        } else {
            // Integer centre, e.g. offsetX 10, l 0, r 100 gives x 60; offsetY 20, t 40, b 60 gives
            // y 70.
            int x = offsetX + ((l + r) / 2);
            int y = offsetY + ((t + b) / 2);
            creator.createAt(x, y, gestureType, null, listener);
            if (listener != null) {
                listener.onCreated(creator);
            }
        }
    }
}
