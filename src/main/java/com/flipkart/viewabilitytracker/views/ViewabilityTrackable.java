package com.flipkart.viewabilitytracker.views;

import com.flipkart.viewabilitytracker.ViewabilityListener;

/**
 * A view that measures how much of it is on screen; the activity's ViewabilityTracker feeds it the
 * visible percentage.
 */
public interface ViewabilityTrackable {
    void addViewAbilityListener(ViewabilityListener listener);

    void removeViewabilityListener(ViewabilityListener listener);

    float getMaxVisiblePercentage();

    float getVisiblePercentage();

    void lockViewabilityDefinition(boolean lock);

    void setMinViewDuration(int durationMillis);

    void setMinViewPercentage(float percentage);

    void setVisiblePercentage(float visiblePercentage);
}
