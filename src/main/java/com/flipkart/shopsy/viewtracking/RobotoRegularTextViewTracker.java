/*
 * A Roboto regular text view that reports its own on-screen visibility through a private
 * ViewVisibilityTracker. It feeds the tracker each attach, detach, layout, screen, focus and
 * visibility callback. The ViewabilityTrackable methods let callers set the tracker's thresholds,
 * read its percentages and add or remove listeners. Each override runs the superclass behaviour
 * before forwarding to the tracker. Only the one- and two-argument constructors are declared.
 */
package com.flipkart.shopsy.viewtracking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.viewabilitytracker.ViewVisibilityTracker;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public class RobotoRegularTextViewTracker extends CustomRobotoRegularTextView implements ViewabilityTrackable {

    /**
     * Each instance owns its tracker. The field is filled in only after the superclass constructor
     * finishes.
     */
    ViewVisibilityTracker viewabilityTracker = new ViewVisibilityTracker(this);

    public RobotoRegularTextViewTracker(Context context) {
        super(context);
    }

    public RobotoRegularTextViewTracker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addViewAbilityListener(ViewabilityListener listener) {
        viewabilityTracker.addViewAbilityListener(listener);
    }

    @Override
    public float getMaxVisiblePercentage() {
        return viewabilityTracker.getMaxViewedPercentage();
    }

    @Override
    public float getVisiblePercentage() {
        return viewabilityTracker.getVisiblePercentage();
    }

    @Override
    public void lockViewabilityDefinition(boolean b) {
        viewabilityTracker.lockViewabilityDefinition(b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwarded after the superclass attach completes, so the tracker starts with the view
        // already in a window.
        viewabilityTracker.onViewAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewabilityTracker.onViewDetachedFromWindow(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so the tracker reads bounds from the layout pass that just
        // finished.
        viewabilityTracker.onLayout(this, changed);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        viewabilityTracker.onScreenStateChanged(this, screenState);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A call reaching here during superclass construction would find the tracker null. The
        // check skips it rather than throwing a NullPointerException.
        if (viewabilityTracker != null) {
            viewabilityTracker.onVisibilityChanged(this, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        viewabilityTracker.onWindowFocusChanged(this, hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility can change without this view's own visibility changing, so it is
        // forwarded in addition to onVisibilityChanged.
        viewabilityTracker.onWindowVisibilityChanged(this, visibility);
    }

    @Override
    public void removeViewabilityListener(ViewabilityListener viewabilityListener) {
        viewabilityTracker.removeViewabilityListener(viewabilityListener);
    }

    @Override
    public void setMinViewDuration(int i) {
        viewabilityTracker.setMinViewDuration(i);
    }

    @Override
    public void setMinViewPercentage(float percentage) {
        viewabilityTracker.setMinViewPercentage(percentage);
    }

    @Override
    public void setVisiblePercentage(float v) {
        // Unlike the other setters, this one also passes the view to the tracker.
        viewabilityTracker.setVisiblePercentage(this, v);
    }
}
