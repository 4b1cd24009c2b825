/*
 * Groups eight settings entries: six sampling entries, each an on/off flag with a float rate, and
 * two time-range entries, each a flag with a float start and end.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class LoadConfig {

    /**
     * Two strings with no SerializedName, so reflective Gson binds them by field name.
     */
    public static class UrlPair {
        public String name;
        public String value;
    }

    /**
     * Filled by TimeRangeConfigTypeAdapter from the keys enabled, start and end.
     */
    public static class TimeRangeConfig {
        public boolean enabled;
        public float start;
        public float end;
    }

    public static class SamplingConfig {
        public boolean enabled;
        public float samplingRate;
    }

    @SerializedName("widgetLoadConfig")
    public SamplingConfig widgetLoadConfig;

    @SerializedName("imageLoadConfig")
    public SamplingConfig imageLoadConfig;

    @SerializedName("mapiNetworkConfig")
    public SamplingConfig mapiNetworkConfig;

    @SerializedName("hpPageFetchConfig")
    public SamplingConfig hpPageFetchConfig;

    @SerializedName("videoHealthConfig")
    public SamplingConfig videoHealthConfig;

    @SerializedName("ultraNetworkConfig")
    public SamplingConfig ultraNetworkConfig;

    @SerializedName("reactLoadConfig")
    public TimeRangeConfig reactLoadConfig;

    @SerializedName("carouselLoadConfig")
    public TimeRangeConfig carouselLoadConfig;
}
