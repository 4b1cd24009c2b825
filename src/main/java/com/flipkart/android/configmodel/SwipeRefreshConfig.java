/*
 * An int threshold and two boolean flags, read by SwipeRefreshConfigTypeAdapter, which leaves them
 * 0 and false when their keys are absent.
 */
package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SwipeRefreshConfig {
    @com.google.gson.annotations.SerializedName(value = "swipeRefreshThresholdInSecs")
    public int swipeRefreshThresholdInSecs;

    @com.google.gson.annotations.SerializedName(value = "enableMoreTextAnimation")
    public boolean enableMoreTextAnimation;

    @com.google.gson.annotations.SerializedName(value = "enableSwipeRefresh")
    public boolean enableSwipeRefresh;
}
