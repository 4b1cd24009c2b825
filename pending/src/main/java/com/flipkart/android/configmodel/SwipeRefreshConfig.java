package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SwipeRefreshConfig {
    // Named in seconds, and it stays 0 when the key is absent from input.
    @Wf.c_2(value = "swipeRefreshThresholdInSecs")
    public int swipeRefreshThresholdInSecs;

    @Wf.c_2(value = "enableMoreTextAnimation")
    public boolean enableMoreTextAnimation;

    @Wf.c_2(value = "enableSwipeRefresh")
    public boolean enableSwipeRefresh;
}
