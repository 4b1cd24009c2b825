/*
 * Contract by which MultiConditionTracker gives a condition visibility readings, resets and window
 * attach and detach events.
 */
package com.flipkart.viewabilitytracker.multicondition;

import android.view.View;

import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public interface ViewabilityCondition {

  void evaluate(float visiblePercentage, ViewabilityTrackable view);

  void reset(ViewabilityTrackable view);

  void viewAttachedToWindow(View view);

  void viewDetachedFromWindow(View view);
}
