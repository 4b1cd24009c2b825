/*
 * Gson-mapped video player settings: buffering thresholds matching BufferConfig's,
 * drift-correction switches and timers, and clock-sync behaviour. Nullable Int fields stay null
 * when their key is absent. Because every field has an initial value, the Boolean and Long fields
 * keep their defaults when their key is missing, such as a 5000 ms drift threshold.
 */
package com.flipkart.android.configmodel

import com.google.gson.annotations.SerializedName

class VideoPlayerConfig {
    @SerializedName("shouldAutoCorrectDrift")
    var shouldAutoCorrectDrift: Boolean = false

    @SerializedName("minDurationForQualityIncreaseMs")
    var minDurationForQualityIncreaseMs: Int? = null

    @SerializedName("maxDurationForQualityDecreaseMs")
    var maxDurationForQualityDecreaseMs: Int? = null

    @SerializedName("minBufferMs")
    var minBufferMs: Int? = null

    @SerializedName("maxBufferMs")
    var maxBufferMs: Int? = null

    @SerializedName("bufferForPlaybackMs")
    var bufferForPlaybackMs: Int? = null

    @SerializedName("bufferForPlaybackAfterRebufferMs")
    var bufferForPlaybackAfterRebufferMs: Int? = null

    @SerializedName("slidingWindowMaxWeight")
    var slidingWindowMaxWeight: Int? = null

    @SerializedName("videoDriftReportConfig")
    var videoDriftReportConfig: LoadConfig.TimeRangeConfig? = null

    @SerializedName("driftThresholdMs")
    var driftThresholdMs: Long = 5000

    @SerializedName("driftCorrectionTimerMs")
    var driftCorrectionTimerMs: Long = 3000

    @SerializedName("clockSyncTimerMs")
    var clockSyncTimerMs: Long = 30000

    /**
     * Defaults to true, so video may play without a clock sync unless the config sets this to
     * false.
     */
    @SerializedName("shouldPlayVideoWhenNoClockSync")
    var shouldPlayVideoWhenNoClockSync: Boolean = true
}
