/*
 * Passed to viewAbilityEnded: the maximum visible percentage, the span's start time and its length
 * in milliseconds.
 */
package com.flipkart.viewabilitytracker;

public class ViewabilityEvent {
    public float maxVisiblePercentage;
    public long startTime;
    public long durationMillis;
}
