/*
 * Reports a view as met once its visible percentage has stayed at or above a threshold for
 * delayMillis, and as failed if it later falls below. evaluate sends each reading either to
 * scheduleConditionMet, which posts a delayed runnable on the given Handler, or to
 * cancelPendingCondition, which removes that runnable and posts onConditionFailed only if met was
 * already reported. The pending and conditionMet flags are shared by these calls and the posted
 * runnables.
 */
package com.flipkart.viewabilitytracker.multicondition;

import android.os.Handler;
import android.view.View;

import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public class DelayedViewCondition implements ViewabilityCondition {

  private long delayMillis;
  private float threshold;
  /**
   * True from the moment a met check is posted until it is cancelled; while true, further readings
   * do not restart the delay.
   */
  private boolean pending;
  private ConditionCallback listener;
  private boolean conditionMet;
  private Runnable metRunnable;
  private Runnable failedRunnable;
  private Handler handler;

  public DelayedViewCondition(long delayMillis, float threshold,
      ConditionCallback listener, Handler handler) {
    this.delayMillis = delayMillis;
    this.threshold = threshold;
    this.handler = handler;
    this.listener = listener;
  }

  private void cancelPendingCondition(final float visiblePercentage, final ViewabilityTrackable view) {
    if (pending && visiblePercentage <= threshold) {
      handler.removeCallbacks(metRunnable);
      if (conditionMet) {
        if (failedRunnable == null) {
          failedRunnable = new Runnable() {
            @Override
            public void run() {
              listener.onConditionFailed(view);
            }
          };
        }
        handler.post(failedRunnable);
      }
      pending = false;
      conditionMet = false;
    }
  }

  /**
   * Example with threshold 50 and delay 1000: a reading of 60 at 0 ms posts the runnable, a
   * reading of 70 at 500 ms returns early, and onConditionMet fires at 1000 ms.
   */
  private void scheduleConditionMet(final float visiblePercentage, final ViewabilityTrackable view) {
    if (pending) {
      return;
    }
    pending = true;
    // Created once and reused, so it keeps the view passed on the first call.
    if (metRunnable == null) {
      metRunnable = new Runnable() {
        @Override
        public void run() {
          // Skips the report if the check was cancelled before the runnable ran.
          if (pending) {
            conditionMet = true;
            listener.onConditionMet(view);
          }
        }
      };
    }
    handler.postDelayed(metRunnable, delayMillis);
  }

  @Override
  public void evaluate(float visiblePercentage, ViewabilityTrackable view) {
    if (visiblePercentage >= threshold) {
      scheduleConditionMet(visiblePercentage, view);
    } else {
      cancelPendingCondition(visiblePercentage, view);
    }
  }

  @Override
  public void reset(ViewabilityTrackable view) {
    // Passing 0 takes the cancel path for any threshold of 0 or more.
    cancelPendingCondition(0, view);
  }

  @Override
  public void viewAttachedToWindow(View view) {
    // No implementation
  }

  @Override
  public void viewDetachedFromWindow(View view) {
    // No implementation
  }

  public interface ConditionCallback {

    void onConditionMet(ViewabilityTrackable view);

    void onConditionFailed(ViewabilityTrackable view);
  }
}
