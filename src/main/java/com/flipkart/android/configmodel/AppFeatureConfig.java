package com.flipkart.android.configmodel;

public class AppFeatureConfig {
    /**
     * The type of PageConfig.pagingStrategy; no parser fills it.
     */
    public static class TimeWindowConfig {
    }
}
