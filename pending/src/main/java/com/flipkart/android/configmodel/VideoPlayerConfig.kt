package com.flipkart.android.configmodel

import json.FieldAlias

/**
 * The buffer fields reuse the same keys as BufferConfig.
 */
class VideoPlayerConfig {
    @FieldAlias("shouldAutoCorrectDrift")
    var shouldAutoCorrectDrift: Boolean = false

    @FieldAlias("minDurationForQualityIncreaseMs")
    var minDurationForQualityIncreaseMs: Int? = null

    @FieldAlias("maxDurationForQualityDecreaseMs")
    var maxDurationForQualityDecreaseMs: Int? = null

    @FieldAlias("minBufferMs")
    var minBufferMs: Int? = null

    @FieldAlias("maxBufferMs")
    var maxBufferMs: Int? = null

    @FieldAlias("bufferForPlaybackMs")
    var bufferForPlaybackMs: Int? = null

    @FieldAlias("bufferForPlaybackAfterRebufferMs")
    var bufferForPlaybackAfterRebufferMs: Int? = null

    @FieldAlias("slidingWindowMaxWeight")
    var slidingWindowMaxWeight: Int? = null

    @FieldAlias("videoDriftReportConfig")
    var videoDriftReportConfig: SubPageResponseTypeAdapter.TimeRangeConfig? = null

    /**
     * Non-null defaults stay when nothing overwrites them: 5000 ms is 5 s.
     */
    @FieldAlias("driftThresholdMs")
    var driftThresholdMs: Long = 5000

    /**
     * Defaults to 3000 ms, which is 3 s.
     */
    @FieldAlias("driftCorrectionTimerMs")
    var driftCorrectionTimerMs: Long = 3000

    /**
     * Defaults to 30000 ms, which is 30 s.
     */
    @FieldAlias("clockSyncTimerMs")
    var clockSyncTimerMs: Long = 30000

    /**
     * Defaults to true.
     */
    @FieldAlias("shouldPlayVideoWhenNoClockSync")
    var shouldPlayVideoWhenNoClockSync: Boolean = true
}
