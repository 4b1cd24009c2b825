/*
 * A FrameLayout that tracks its own viewability through a MultiConditionTracker built around
 * itself, so added ViewabilityCondition objects are evaluated alongside listener-based tracking.
 * Each lifecycle override calls the FrameLayout implementation first and then forwards the event
 * with this view; the ViewabilityTrackable methods and the condition methods delegate to the same
 * tracker.
 */
package com.flipkart.viewabilitytracker.multicondition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public class MultiConditionTrackableFrameLayout extends FrameLayout implements
    ViewabilityTrackable {

  /**
   * Set by a field initializer, which runs only after the superclass constructor returns, so it is
   * null while FrameLayout is being constructed.
   */
  MultiConditionTracker tracker = new MultiConditionTracker(this);

  public MultiConditionTrackableFrameLayout(Context context) {
    super(context);
  }

  public MultiConditionTrackableFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiConditionTrackableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Conditions added here are evaluated on each visibility check; add them before attachment so
   * they also receive viewAttachedToWindow.
   */
  public void addConditionToEvaluate(ViewabilityCondition condition) {
    tracker.addConditionToEvaluate(condition);
  }

  @Override
  public void addViewAbilityListener(ViewabilityListener listener) {
    tracker.addViewAbilityListener(listener);
  }

  public void clearConditions() {
    tracker.clearConditions();
  }

  @Override
  public float getMaxVisiblePercentage() {
    return tracker.getMaxViewedPercentage();
  }

  @Override
  public float getVisiblePercentage() {
    return tracker.getVisiblePercentage();
  }

  @Override
  public void lockViewabilityDefinition(boolean lock) {
    tracker.lockViewabilityDefinition(lock);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The tracker passes this view on to each condition registered at this moment.
    tracker.onViewAttachedToWindow(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    tracker.onViewDetachedFromWindow(this);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    tracker.onLayout(this, changed);
  }

  @Override
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);
    tracker.onScreenStateChanged(this, screenState);
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Guards against a call made while the superclass constructor runs, before tracker is
    // assigned.
    if (tracker != null) {
      tracker.onVisibilityChanged(this, visibility);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    tracker.onWindowFocusChanged(this, hasWindowFocus);
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    tracker.onWindowVisibilityChanged(this, visibility);
  }

  public void removeCondition(ViewabilityCondition condition) {
    tracker.removeCondition(condition);
  }

  @Override
  public void removeViewabilityListener(ViewabilityListener listener) {
    tracker.removeViewabilityListener(listener);
  }

  /**
   * Resets each condition with this view, so conditions that had reported met can post their
   * failure callbacks.
   */
  public void resetConditionsToEvaluate() {
    tracker.resetConditionsToEvaluate(this);
  }

  @Override
  public void setMinViewDuration(int durationMillis) {
    tracker.setMinViewDuration(durationMillis);
  }

  @Override
  public void setMinViewPercentage(float percentage) {
    tracker.setMinViewPercentage(percentage);
  }

  @Override
  public void setVisiblePercentage(float visiblePercentage) {
    // The tracker's setter takes the view as well as the percentage.
    tracker.setVisiblePercentage(this, visiblePercentage);
  }
}
