/*
 * Configures ExoPlayer with tuned values: a bandwidth meter seeded with initial bitrate estimates
 * per network type, an adaptive track selection wrapped in HardwareVideoTrackSelector, and a load
 * control with explicit buffer durations. It also fixes the clock-sync settings as constants and
 * supplies no DRM, no player group controller and no ads.
 */
package playerconfig

import android.content.Context
import app.media3.DrmConfig
import com.flipkart.media.core.trackselector.HardwareVideoTrackSelector
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import video.playback.PlayerGroupController

class ExoPlayerDefaultConfig : ClockSyncPlayerConfig {

    companion object ConfigCompanion {
        const val DEFAULT_BUFFER_DURATION = 20_000
        const val MIN_BUFFER_FOR_PLAYBACK = 0
        const val MIN_BUFFER_FOR_REBUFFER = 0
        /**
         * 256 * 1_000L = 256000; the L makes it a Long, as setInitialBitrateEstimate expects.
         */
        const val INITIAL_VIDEO_BITRATE = 256 * 1_000L
        const val INITIAL_AUDIO_BITRATE = 64 * 1_000L
        const val BITRATE_WEIGHT = 200
    }

    override fun getBandwidthBuilder(context: Context): BandwidthMeter {
        return DefaultBandwidthMeter.Builder(context).apply {
            // Initial estimates keyed by network type
            setInitialBitrateEstimate(2, INITIAL_VIDEO_BITRATE)
            setInitialBitrateEstimate(5, INITIAL_VIDEO_BITRATE)
            // This estimate is a literal 128000 rather than one of the constants above.
            setInitialBitrateEstimate(4, 128_000L)
            setInitialBitrateEstimate(3, INITIAL_AUDIO_BITRATE)
            // Passes BITRATE_WEIGHT, 200, as the sliding window's maximum weight.
            setSlidingWindowMaxWeight(BITRATE_WEIGHT)
        }.build()
    }

    override fun getRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)
    }

    override fun getTrackSelector(context: Context): TrackSelector {
        val adaptiveTrackSelection = AdaptiveTrackSelection.Factory(
            10_000, // min duration for quality increase
            25_000, // max duration for quality decrease
            25_000, // min duration to retain after discard
            0.75f
        )
        return HardwareVideoTrackSelector(adaptiveTrackSelection)
    }

    override fun getLoadControl(context: Context): DefaultLoadControl {
        // In order: min buffer 20000 ms, max buffer 50000 ms, and 0 ms each for starting playback
        // and for resuming after a rebuffer, so neither waits for a minimum buffered duration.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                DEFAULT_BUFFER_DURATION,
                50_000,
                MIN_BUFFER_FOR_PLAYBACK,
                MIN_BUFFER_FOR_REBUFFER
            ).createDefaultLoadControl()
    }

    override fun getDrmSessionManager(
        context: Context,
        drmConfigs: List<DrmConfig>?
    ): DrmSessionManager? {
        //DRM handling is not supported.
        return null
    }

    override fun getPlayerGroupManager(context: Context): PlayerGroupController? {
        return null
    }

    override fun shouldEnableAds(): Boolean {
        return false
    }

    override fun shouldAutoCorrectDrift(): Boolean {
        // Drift correction is off, though its timer and threshold below still return 3000 and 5000
        // ms.
        return false
    }

    override fun getDriftCorrectionTimerMs(): Long {
        return 3000L
    }

    override fun getDriftThresholdMs(): Long {
        return 5000L
    }

    override fun getClockSyncTimerMs(): Long {
        // 60 * 1000L = 60000 ms.
        return 60 * 1000L
    }

    override fun shouldPlayVideoWhenNoClockSync(): Boolean {
        // Playback proceeds even when the clock has not synced.
        return true
    }

}
