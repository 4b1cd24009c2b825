/*
 * A FrameLayout that measures its own viewability by handing its window, layout and visibility
 * callbacks to a ViewVisibilityTracker built around itself. Each override calls the FrameLayout
 * implementation first and then forwards the event with this view, and the ViewabilityTrackable
 * methods delegate straight to the same tracker, so listeners, thresholds and percentages all live
 * in that one object.
 */
package com.flipkart.viewabilitytracker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.flipkart.viewabilitytracker.ViewVisibilityTracker;
import com.flipkart.viewabilitytracker.ViewabilityListener;

public class FrameLayoutViewTracker extends FrameLayout implements ViewabilityTrackable {

  /**
   * Created by a field initializer, which Java runs only after the superclass constructor returns,
   * so it is null during FrameLayout's own construction.
   */
  ViewVisibilityTracker tracker = new ViewVisibilityTracker(this);

  public FrameLayoutViewTracker(Context context) {
    super(context);
  }

  public FrameLayoutViewTracker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FrameLayoutViewTracker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The four-argument View constructor exists only from API level 21, so this overload cannot be
   * used on older platforms.
   */
  public FrameLayoutViewTracker(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void addViewAbilityListener(ViewabilityListener listener) {
    tracker.addViewAbilityListener(listener);
  }

  @Override
  public float getMaxVisiblePercentage() {
    // Maps the interface's getMaxVisiblePercentage onto the tracker's getMaxViewedPercentage.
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
    // Forwarded after super.onLayout so the children are already placed when the tracker is
    // called.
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
    // Guards the window in which tracker is still null: a visibility callback made while the
    // superclass constructor runs arrives before the field initializer.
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

  @Override
  public void removeViewabilityListener(ViewabilityListener listener) {
    tracker.removeViewabilityListener(listener);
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
    // Passes this view along, since the tracker's setter takes the view as well as the percentage.
    tracker.setVisiblePercentage(this, visiblePercentage);
  }
}
