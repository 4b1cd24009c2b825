package com.flipkart.android.configmodel;

/**
 * Player settings of live videos: the sampling of the drift reports (how far playback lags the
 * live edge).
 */
public class LiveVideoConfig {
    public LoadConfig.TimeRangeConfig videoDriftReportConfig;

    public LoadConfig.TimeRangeConfig getVideoDriftReportConfig() {
        return videoDriftReportConfig;
    }
}
