/*
 * Reports a view as met when its visible percentage is at or above a threshold while the scroll
 * state is 0, and as failed when it later falls below. Visibility readings arrive through evaluate
 * and scroll states through onScrollStateChanged; each stores its input and reruns
 * evaluateCondition, so whichever arrives last can trigger the report. With autoRegister on, it
 * registers with the nearest ancestor implementing ScrollObservable on window attach and
 * unregisters on detach.
 */
package com.flipkart.viewabilitytracker.multicondition;

import android.os.Handler;
import android.view.View;
import android.view.ViewParent;

import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public class IdleScrollCondition implements ViewabilityCondition, ScrollStateNotifier.ScrollObserver {

  private float threshold;
  private boolean conditionMet;
  private boolean autoRegister;
  private Runnable conditionMetRunnable;
  private Runnable conditionFailedRunnable;
  private ScrollObservable scrollObservable;
  private View attachedView;

  /**
   * -1 until a state is delivered, so nothing is reported met before this is registered with a
   * scroll source.
   */
  private int scrollState = -1;
  private float visiblePercentage;
  private ViewabilityTrackable view;
  private ConditionListener listener;
  private Handler handler;

  public IdleScrollCondition(float threshold, ConditionListener listener, Handler handler) {
    this.threshold = threshold;
    this.listener = listener;
    this.handler = handler;
  }

  /**
   * Walks up the parent chain and registers with the first ScrollObservable found; a null view
   * does nothing.
   */
  private void attachToScrollParent(View view) {
    if (view == null) {
      return;
    }
    ViewParent parent = view.getParent();
    while (parent != null) {
      if (parent instanceof ScrollObservable) {
        detachFromScrollParent();
        scrollObservable = (ScrollObservable) parent;
        scrollObservable.addObserver(this);
        break;
      }
      parent = parent.getParent();
    }
    // Throws when no ancestor implements ScrollObservable and none remains from an earlier
    // registration.
    if (scrollObservable == null) {
      throw new IllegalStateException("There is no ScrollObserver implemented");
    }
  }

  private void detachFromScrollParent() {
    if (scrollObservable != null) {
      scrollObservable.removeObserver(this);
      scrollObservable = null;
    }
  }

  /**
   * Example with threshold 50: a reading of 80 during scroll state 1 reports nothing; a later
   * state of 0 posts conditionMeet; a reading of 30 then posts conditionFailed. Flipping
   * conditionMet makes each report post once per crossing.
   */
  private void evaluateCondition() {
    if (view == null) {
      return;
    }
    if (visiblePercentage >= threshold && !conditionMet) {
      // only reported while the scroll state is 0
      if (scrollState == 0) {
        if (conditionMetRunnable == null) {
          conditionMetRunnable = new Runnable() {
            @Override
            public void run() {
              listener.conditionMeet(view);
            }
          };
        }
        handler.post(conditionMetRunnable);
        conditionMet = true;
      }
    } else if (conditionMet && visiblePercentage < threshold) {
      if (conditionFailedRunnable == null) {
        conditionFailedRunnable = new Runnable() {
          @Override
          public void run() {
            listener.conditionFailed(view);
          }
        };
      }
      handler.post(conditionFailedRunnable);
      conditionMet = false;
    }
  }

  @Override
  public void evaluate(float visiblePercentage, ViewabilityTrackable view) {
    this.visiblePercentage = visiblePercentage;
    this.view = view;
    evaluateCondition();
  }

  @Override
  public void onScrollStateChanged(int newState) {
    scrollState = newState;
    evaluateCondition();
  }

  @Override
  public void reset(ViewabilityTrackable view) {
    this.visiblePercentage = 0;
    this.view = view;
    evaluateCondition();
    // Cleared after evaluating too, so the next reading can report again even when 0 is not below
    // the threshold.
    this.conditionMet = false;
  }

  public void setAutoRegister(boolean autoRegister) {
    this.autoRegister = autoRegister;
    // Takes effect at once if a view is already attached; otherwise registration waits for the
    // next attach.
    if (autoRegister) {
      attachToScrollParent(attachedView);
    } else {
      detachFromScrollParent();
    }
  }

  @Override
  public void viewAttachedToWindow(View view) {
    attachedView = view;
    if (autoRegister) {
      attachToScrollParent(view);
    }
  }

  @Override
  public void viewDetachedFromWindow(View view) {
    attachedView = null;
    detachFromScrollParent();
  }

  public ScrollStateNotifier.ScrollObserver getScrollObserver() {
    return this;
  }

  public interface ConditionListener {

    void conditionMeet(ViewabilityTrackable view);

    void conditionFailed(ViewabilityTrackable view);
  }
}
