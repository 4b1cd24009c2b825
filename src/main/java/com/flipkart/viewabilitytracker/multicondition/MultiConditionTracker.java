/*
 * Extends ViewVisibilityTracker so that each visibility check, after the base class has handled
 * it, also passes the measured percentage to every registered ViewabilityCondition. Window attach
 * and detach events reach each condition the same way, and resetConditionsToEvaluate resets them
 * all. Conditions live in a CopyOnWriteArraySet, so adding one twice keeps one copy and changes
 * made during a loop do not disturb it.
 */
package com.flipkart.viewabilitytracker.multicondition;

import android.view.View;

import com.flipkart.viewabilitytracker.ViewUtils;
import com.flipkart.viewabilitytracker.ViewVisibilityTracker;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import java.util.concurrent.CopyOnWriteArraySet;

public class MultiConditionTracker extends ViewVisibilityTracker {

  private CopyOnWriteArraySet<ViewabilityCondition> conditions = new CopyOnWriteArraySet<>();

  public MultiConditionTracker(View view) {
    super(view);
    tracker = ViewUtils.getViewabilityTracker(view);
  }

  private void notifyConditions(ViewabilityTrackable trackable, float visibleArea) {
    for (ViewabilityCondition condition : conditions) {
      condition.evaluate(visibleArea, trackable);
    }
  }

  public void addConditionToEvaluate(ViewabilityCondition condition) {
    conditions.add(condition);
  }

  @Override
  protected void checkViewabilityCondition(View attachedView, float visibilityPercentage) {
    super.checkViewabilityCondition(attachedView, visibilityPercentage);
    if (attachedView instanceof ViewabilityTrackable) {
      notifyConditions((ViewabilityTrackable) attachedView, visibilityPercentage);
    }
  }

  public void clearConditions() {
    conditions.clear();
  }

  /**
   * Returns the live set, so changes made through it alter which conditions are evaluated.
   */
  public CopyOnWriteArraySet<ViewabilityCondition> getConditions() {
    return conditions;
  }

  @Override
  public void onViewAttachedToWindow(View attachedView) {
    super.onViewAttachedToWindow(attachedView);
    for(ViewabilityCondition condition : conditions) {
      condition.viewAttachedToWindow(attachedView);
    }
  }

  @Override
  public void onViewDetachedFromWindow(View detachedView) {
    super.onViewDetachedFromWindow(detachedView);
    for(ViewabilityCondition condition : conditions) {
      condition.viewDetachedFromWindow(detachedView);
    }
  }

  public void removeCondition(ViewabilityCondition condition) {
    conditions.remove(condition);
  }

  public void resetConditionsToEvaluate(ViewabilityTrackable trackable) {
    for (ViewabilityCondition condition : conditions) {
      condition.reset(trackable);
    }
  }
}
