/*
 * Keeps a stream's playback position in step with an estimated server clock by seeking forward
 * when the player falls behind. The target position, seekTime, grows with elapsed real time from
 * an anchor, seekStartMs. That anchor is set at the first video chunk load, or derived from the
 * playlist window start and a ClockSyncManager server-time sample. DriftCorrectionTask compares
 * the target with contentPosition and seeks when the lag exceeds driftThresholdMs. Drift built up
 * by those seeks is reported to DriftAwareAnalyticsListeners once the player reaches STATE_READY.
 * play starts clock sync and the drift timer; pause and clearInternalResource stop them.
 */
package com.flipkart.media.core.player

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import app.servertime.ClockSyncInfo
import clocksync.ClockSyncListener
import clocksync.ClockSyncManager
import com.flipkart.media.utils.MediaUtils
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import java.util.concurrent.CopyOnWriteArraySet
import player.events.AnalyticsEventListener2
import media.MediaSourceProvider
import player.events.ChunkLoadListener
import player.events.DriftAwareAnalyticsListener
import player.events.VideoPlayEventCallback
import video.playback.PlayerGroupController

/**
 * Clock synced video player; listens to event fired by clock sync manager and perform playback seek on player if required
 */
class ClockSyncPlayer constructor(
    context: Context,
    playerGroupController: PlayerGroupController?,
    mediaSourceProvider: MediaSourceProvider,
    renderersFactory: RenderersFactory,
    trackSelector: TrackSelector,
    loadControl: LoadControl,
    bandwidthMeter: BandwidthMeter,
    drmSessionManager: DrmSessionManager?,
    looper: Looper,
    var shouldAutoCorrectDrift: Boolean,
    var driftThresholdMs: Long,
    var driftCorrectionTimerMs: Long,
    var clockSyncTimerMs: Long,
    var shouldPlayVideoWhenNoClockSync: Boolean
) : CustomMediaPlayer(
    context, playerGroupController, mediaSourceProvider, renderersFactory, trackSelector, loadControl,
    bandwidthMeter, drmSessionManager, looper, 2
), VideoPlayEventCallback, ClockSyncListener {

    /**
     * Sum of the forward jumps made by drift correction since the last report. A value of zero
     * means nothing is waiting to be reported, and it also makes the next correction capture the
     * pre-seek format and bitrate.
     */
    private var accumulatedDrift: Long = 0
    private var clockSyncManager: ClockSyncManager? = null
    private var sourceListener: ChunkLoadListener? = null
    private var mediaSource: MediaSource? = null
    private var lastKnownBitrate: Long? = null
    private var lastKnownMediaFormat: Format? = null
    private var driftListeners: CopyOnWriteArraySet<DriftAwareAnalyticsListener>? = null
    /**
     * Long.MIN_VALUE marks seekStartMs and pendingSyncTime as not set.
     */
    private val unsetTime: Long = Long.MIN_VALUE
    /**
     * Elapsed-realtime instant treated as stream position zero, so that seekTime = now -
     * seekStartMs.
     */
    private var seekStartMs: Long = unsetTime
    /**
     * Window start time waiting for a server-time sample; onClockSync consumes it.
     */
    private var pendingSyncTime: Long = unsetTime
    private val driftTask = DriftCorrectionTask()

    override val mediaType: Int
        get() = 2

    /**
     * Sets seekStartMs so that seekTime equals estimated server time minus the window start.
     * Example: a sample with serverTime 1,000,000 taken at elapsed 5,000, with now at 6,000 and a
     * window start of 990,000, gives syncTime 1,001,000 and oldPosition 11,000. That makes
     * seekStartMs -5,000, so seekTime is 11,000 ms. If any part of the sample is missing, the time
     * stays pending for onClockSync.
     */
    private fun applyClockSyncOffset(clockSyncTime: Long) {
        pendingSyncTime = clockSyncTime
        val clockSyncInfo = clockSyncManager?.clockSyncInfo() ?: return
        val clockSyncElapsedTime = clockSyncInfo.clockSyncElapsedRealTime
        val timeResponse = clockSyncInfo.serverTimeResponse ?: return
        val serverTime = timeResponse.localTime ?: return
        val syncElapsedTime = clockSyncElapsedTime ?: return
        // estimated current server time
        val syncTime = SystemClock.elapsedRealtime() - syncElapsedTime + serverTime
        val oldPosition = syncTime - clockSyncTime
        seekStartMs = SystemClock.elapsedRealtime() - oldPosition
        pendingSyncTime = unsetTime
    }
    /**
     * Posts the task at once instead of waiting for the timer.
     */
    private fun runDriftCheckNow() {
        handler.post(driftTask)
    }
    /**
     * Removes any queued check before posting, so repeated calls restart the delay instead of
     * stacking timers. Nothing is posted while auto correction is off.
     */
    @Synchronized
    private fun scheduleDriftCheck() {
        cancelDriftCheck()
        if (shouldAutoCorrectDrift) {
            handler.postDelayed(driftTask, driftCorrectionTimerMs)
        }
    }

    @Synchronized
    private fun cancelDriftCheck() {
        handler.removeCallbacks(driftTask)
    }

    /**
     * Sets the anchor at the first chunk load only if none exists, so an anchor derived from clock
     * sync is not overwritten.
     */
    override fun onFirstVideoChunkLoad() {
        if (seekStartMs == unsetTime) {
            seekStartMs = SystemClock.elapsedRealtime()
        }
    }

    /**
     * windowStartTimeMs is a wall-clock time. The > 0 check skips windows that lack one, and a
     * valid start becomes the sync reference, followed by an immediate drift check.
     */
    override fun onPlaylistFileLoad() {
        if (!shouldAutoCorrectDrift) {
            return
        }
        val window = Timeline.Window()
        val currentWindowIndex = currentWindowIndex
        // Guards against an index of -1 or one past the end of the timeline.
        if (currentWindowIndex > -1 && currentTimeline.windowCount > currentWindowIndex) {
            currentTimeline.getWindow(currentWindowIndex, window)
            val startTime = window.windowStartTimeMs
            if (startTime > 0) {
                applyClockSyncOffset(startTime)
                runDriftCheckNow()
            }
        }
    }

    /**
     * Target playback position in ms; it is 0 while no anchor is set.
     */
    val seekTime: Long
        get() = if (seekStartMs != unsetTime) SystemClock.elapsedRealtime() - seekStartMs else 0

    /**
     * Reports only if a pre-correction format was captured. Each listener gets the bitrate and
     * resolution from before the first correction alongside the current bitrate estimate and the
     * current video format's resolution.
     */
    private fun reportDriftCorrected(totalDrift: Long) {
        if (lastKnownMediaFormat != null) {
            val bitrateEstimate = bandwidthMeter.bitrateEstimate
            val applyFormat = videoFormat
            val sourceResolution = lastKnownMediaFormat?.run {
                MediaUtils.getResolution(this)
            }
            val applyResolution = applyFormat?.run {
                MediaUtils.getResolution(this)
            }
            driftListeners?.forEach {
                it.onDriftCorrected(lastKnownBitrate, bitrateEstimate, sourceResolution, applyResolution, totalDrift)
            }
        }
    }

    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val totalDrift = accumulatedDrift
        // Drift is reported only when the player is ready. It is reset afterwards even if nothing
        // was reported.
        if (totalDrift != 0L && playbackState == Player.STATE_READY) {
            reportDriftCorrected(totalDrift)
            accumulatedDrift = 0
        }
    }

    /**
     * Drift-aware listeners also go into a separate, lazily created set. CopyOnWriteArraySet lets
     * reportDriftCorrected iterate over it while listeners are added or removed.
     */
    @Synchronized
    override fun addAnalyticsListener(listener: AnalyticsEventListener2) {
        super.addAnalyticsListener(listener)
        if (listener is DriftAwareAnalyticsListener) {
            if (driftListeners == null) {
                driftListeners = CopyOnWriteArraySet()
            }
            driftListeners?.add(listener)
        }
    }

    /**
     * Besides stopping timers and sync, this clears shouldAutoCorrectDrift, so a later play will
     * not restart drift correction until enableAutoCorrectDrift turns it back on.
     */
    override fun clearInternalResource() {
        super.clearInternalResource()
        cancelDriftCheck()
        clockSyncManager?.stopSync()
        clockSyncManager = null
        removeAllAnalyticsListener()
        sourceListener?.let { mediaSource?.removeEventListener(it) }
        mediaSource = null
        shouldAutoCorrectDrift = false
        seekStartMs = unsetTime
        pendingSyncTime = unsetTime
    }

    fun enableAutoCorrectDrift(shouldCorrect: Boolean, driftThreshold: Long) {
        shouldAutoCorrectDrift = shouldCorrect
        driftThresholdMs = driftThreshold
    }

    /**
     * Acts only when a window start is waiting. The new sample is read from the manager inside
     * applyClockSyncOffset, not from the argument.
     */
    override fun onClockSync(clockSyncInfo: ClockSyncInfo) {
        if (pendingSyncTime == unsetTime) {
            return
        }
        applyClockSyncOffset(pendingSyncTime)
        // Cleared even if applyClockSyncOffset could not finish, so that window start is not
        // retried on the next sync.
        pendingSyncTime = unsetTime
        runDriftCheckNow()
    }

    /**
     * With auto correction on, the manager is obtained once, and sync plus the drift timer start
     * on every play. When shouldPlayVideoWhenNoClockSync is false, playback starts only if a
     * server-time sample already exists; otherwise the call does nothing.
     */
    override fun play() {
        if (shouldAutoCorrectDrift) {
            if (clockSyncManager == null) {
                clockSyncManager = ClockSyncManager.getInstance(clockSyncTimerMs)
            }
            clockSyncManager?.startSync(this)
            scheduleDriftCheck()
        }
        if (shouldPlayVideoWhenNoClockSync) {
            super.play()
        } else {
            if (clockSyncManager?.clockSyncInfo() != null) {
                super.play()
            }
        }
    }

    override fun pause() {
        super.pause()
        clockSyncManager?.pauseSync()
        cancelDriftCheck()
    }

    /**
     * The chunk listener is attached before super.prepare, so loading events from preparation
     * reach it. The source and listener are stored so clearInternalResource can detach them.
     */
    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        this.mediaSource = mediaSource
        val listener = ChunkLoadListener(this)
        sourceListener = listener
        mediaSource.addEventListener(handler, listener)
        super.prepare(mediaSource, resetPosition, resetState)
    }

    @Synchronized
    override fun removeAllAnalyticsListener() {
        super.removeAllAnalyticsListener()
        driftListeners?.clear()

    }

    @Synchronized
    override fun removeAnalyticsListener(listener: AnalyticsEventListener2) {
        super.removeAnalyticsListener(listener)
        driftListeners?.remove(listener)
    }
    /**
     * Runs on the player's handler. Example: seekTime 11,000, position 8,000 and threshold 2,000
     * add 3,000 to accumulatedDrift and seek to 11,000. Format and bitrate are captured only on
     * the first correction since the last report. The task reschedules itself only while
     * correction is on and the player is playing.
     */
    inner class DriftCorrectionTask : Runnable {

        override fun run() {
            var seekTime = seekTime;
            if (seekTime > contentPosition + driftThresholdMs) {
                if (accumulatedDrift == 0L) {
                    lastKnownMediaFormat = videoFormat
                    lastKnownBitrate = bandwidthMeter.bitrateEstimate
                }
                accumulatedDrift += seekTime - contentPosition
                seekTo(seekTime)
            }
            // check to see if the player is still running
            if (shouldAutoCorrectDrift && isPlaying) {
                scheduleDriftCheck()
            }
        }
    }
}
