package com.flipkart.shopsy.customviews.animationheart;

/**
 * Value helpers for animations driven by a progress value.
 */
public class AnimationUtils {

    /**
     * Maps value from [fromLow, fromHigh] linearly onto [toLow, toHigh].
     */
    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    public static double clamp(double value, double low, double high) {
        return Math.min(Math.max(value, low), high);
    }
}
