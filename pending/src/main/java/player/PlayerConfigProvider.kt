/*
 * Configures the player for live video on top of ExoPlayerDefaultConfig. Every tunable is read
 * from the live-video section of the app config manager, and a fixed default is used when that
 * section or field is missing. The class reuses the shared group controller and bandwidth meter,
 * and builds an adaptive codec-aware track selector and a buffer-based load control. It returns no
 * DRM session manager and exposes clock-sync and drift-correction timings and switches. Each
 * getter reads the config again on every call, so a changed config affects later calls only.
 */
package player

import android.content.Context
import app.media3.DrmConfig
import com.flipkart.shopsy.feeds.CodecAwareTrackSelector
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.l_2
import com.google.android.exoplayer2.drm.p_2
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import playerconfig.ExoPlayerDefaultConfig
import video.playback.PlayerGroupController

class PlayerConfigProvider : ExoPlayerDefaultConfig() {

    override fun getPlayerGroupManager(context: Context): PlayerGroupController {
        return PlayerGroupManagerProvider.getInstance()
    }

    override fun getBandwidthBuilder(context: Context): DefaultBandwidthMeter {
        return BandwidthMeterProvider.getInstance(context)
    }

    /**
     * Config sets the minimum time before switching quality up and the maximum before switching
     * down, defaulting to 10000 and 25000 ms. The fixed 25000 ms is the time to retain after a
     * discard, and 0.75 is the bandwidth fraction.
     */
    override fun getTrackSelector(context: Context): h_2 {
        val liveVideoConfig = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }
        val minDuration: Int =
            liveVideoConfig?.minDurationForQualityIncreaseMs ?: 10000
        val maxDuration: Int =
            liveVideoConfig?.maxDurationForQualityDecreaseMs ?: 25000
        val trackSelectionFactory: AdaptiveTrackSelection.Factory =
            AdaptiveTrackSelection.Factory(minDuration, maxDuration, 25000, 0.75f)
        val novVideoCodecPriorityTable: Map<String, Int> =
            FlipkartApplication.getConfigManager().videoCodecPriorityMap
        val softwareCodecStartWithArray: ArrayList<String> =
            FlipkartApplication.getConfigManager().softwareCodecStartWithArray
        // Unlike the two-argument form in DefaultPlayerComponents, this selector receives the
        // adaptive factory as well as the codec tables.
        return CodecAwareTrackSelector(
            trackSelectionFactory, novVideoCodecPriorityTable, softwareCodecStartWithArray
        )
    }

    /**
     * Uses the same four buffer durations and defaults as the long-video factory (15000, 50000,
     * 2500 and 5000 ms), but reads them from the live-video config.
     */
    override fun getLoadControl(context: Context): DefaultLoadControl {
        val liveVideoConfig = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }
        val builder = DefaultLoadControl.Builder()
        val minBufferMs: Int =
            liveVideoConfig?.minBufferMs ?: 15000
        val maxBufferMs: Int =
            liveVideoConfig?.maxBufferMs ?: 50000
        val bufferForPlaybackMs: Int =
            liveVideoConfig?.bufferForPlaybackMs
                ?: 2500
        val bufferForPlaybackAfterRebufferMs: Int =
            liveVideoConfig?.bufferForPlaybackAfterRebufferMs
                ?: 5000
        builder.setBufferDurationsMs(
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            bufferForPlaybackAfterRebufferMs
        )
        return builder.createDefaultLoadControl()
    }

    /**
     * Always returns null, whatever DRM configs are passed in.
     */
    override fun getDrmSessionManager(
        context: Context,
        drmConfig: MutableList<DrmConfig>
    ): l_2<p_2>? {
        return null
    }

    /**
     * Defaults to 60000 ms when no live config or value is set.
     */
    override val clockSyncTimerMs: Long
        get() = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }?.clockSyncTimerMs
            ?: 60000L

    /**
     * Falls back to 3000 ms.
     */
    override val driftCorrectionTimerMs: Long
        get() = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }?.driftCorrectionTimerMs
            ?: 3000L

    /**
     * Falls back to 5000 ms.
     */
    override val driftThresholdMs: Long
        get() = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }?.driftThresholdMs
            ?: 5000L

    /**
     * Defaults to true when unset.
     */
    override fun shouldPlayVideoWhenNoClockSync(): Boolean =
        FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }?.shouldPlayVideoWhenNoClockSync
            ?: true

    /**
     * Defaults to false when unset.
     */
    override fun shouldAutoCorrectDrift(): Boolean =
        FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.liveVideoConfig
        }?.shouldAutoCorrectDrift
            ?: false

    /**
     * Builds a new plain DefaultRenderersFactory on every call.
     */
    override fun getRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)
    }
}
