/*
 * Gives a TrackerView a MultiConditionTracker in place of the plain tracker, and exposes methods
 * to add, remove, clear and reset the viewability conditions it evaluates. TrackerView's
 * constructor calls getViewTracker, so the override hands the tracker to the base class and also
 * stores it here. Every condition method dereferences that stored tracker.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import android.content.Context;
import android.view.View;

import com.flipkart.viewabilitytracker.ViewVisibilityTracker;
import com.flipkart.viewabilitytracker.multicondition.MultiConditionTracker;
import com.flipkart.viewabilitytracker.multicondition.ViewabilityCondition;

public class MultiConditionTrackerView extends TrackerView {

    /**
     * Must stay without an initializer: it is assigned while the superclass constructor runs, and
     * an explicit initializer would run afterwards and overwrite it with null.
     */
    private MultiConditionTracker conditionTracker;

    public MultiConditionTrackerView(Context context) {
        super(context);
    }

    public void addConditionToEvaluate(ViewabilityCondition condition) {
        conditionTracker.addConditionToEvaluate(condition);
    }

    public void clearConditions() {
        conditionTracker.clearConditions();
    }

    // Invoked while TrackerView is being constructed; keeps the multi-condition tracker for later use.
    @Override
    protected ViewVisibilityTracker getViewTracker(View view) {
        return conditionTracker = new MultiConditionTracker(view);
    }

    public void removeCondition(ViewabilityCondition condition) {
        conditionTracker.removeCondition(condition);

    }

    public void resetConditionsToEvaluate() {
        // Passes this view as the trackable whose conditions are reset.
        conditionTracker.resetConditionsToEvaluate(this);
    }
}
