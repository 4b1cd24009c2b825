/*
 * Defines one listener type through which a consumer receives both the app's own playback
 * callbacks and ExoPlayer's analytics and bandwidth callbacks. The player lifecycle, content
 * control, progress and media-item members are new. The rest redeclare AnalyticsListener and
 * BandwidthMeter.EventListener methods without a body, which in a Kotlin interface makes each of
 * them abstract again. An implementation can therefore be registered with the player as an
 * analytics listener and also be called directly by the code that drives playback.
 */
package player.events

import app.media3.MediaItem

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import java.io.IOException

/**
 * High-level playback callbacks for consumers.
 */
interface AnalyticsEventListener2 :
    com.google.android.exoplayer2.analytics.AnalyticsListener,
    com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener {

    // Player lifecycle
    fun onPlayerPrepared()
    /**
     * Counterpart of onPlayerPrepared, but nothing in this interface orders the two calls, so the
     * calling code decides when each one fires.
     */
    fun onPlayerRelease()

    // UI/control actions
    fun onContentPlay()
    fun onContentRestart()
    fun onContentStop()
    /**
     * Carries the position, the total duration and the buffered amount as plain Longs. No unit is
     * fixed here, so callers and implementers must agree on one.
     */
    fun onContentProgress(
        currentPosition: Long,
        duration: Long,
        bufferedDuration: Long
    )

    /**
     * isAd tells the implementer whether the item and position belong to an ad or to the main
     * content. MediaItem comes from the app.media3 package, not from ExoPlayer.
     */
    fun onUpdateMediaData(
        mediaItem: MediaItem,
        position: Long,
        isAd: Boolean
    )
    /**
     * Although it sits among the content callbacks, this is an ExoPlayer analytics callback made
     * abstract by the redeclaration, so every implementer must supply a body for it.
     */
    override fun onDrmKeysRemoved(eventTime: EventTime)
    fun onContentPause()

    // Analytics and bandwidth callbacks, all required from implementers
    override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes)
    override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int)
    override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long)
    /**
     * The AnalyticsListener estimate, tied to an EventTime, is distinct from the raw sample
     * callback on the next line.
     */
    override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long)
    /**
     * This is the only callback here without an EventTime, because it overrides the
     * BandwidthMeter.EventListener member rather than an AnalyticsListener one.
     */
    override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long)
    override fun onDecoderDisabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters)
    override fun onDecoderEnabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters)
    override fun onDecoderInitialized(eventTime: EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long)
    override fun onDecoderInputFormatChanged(eventTime: EventTime, trackType: Int, format: Format)
    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData)
    override fun onDrmKeysLoaded(eventTime: EventTime)
    override fun onDrmKeysRestored(eventTime: EventTime)
    override fun onDrmSessionAcquired(eventTime: EventTime)
    override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception)
    override fun onDrmSessionReleased(eventTime: EventTime)
    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long)
    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    override fun onLoadError(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean)
    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean)
    /**
     * This member has no override modifier, as do onMediaPeriodReleased and onReadingStarted.
     * Kotlin requires that modifier on anything that overrides, so these three are new members of
     * this interface. The player's listener dispatch knows only the supertype members, so it
     * cannot call them, and the owning code must call them itself.
     */
    fun onMediaPeriodCreated(eventTime: EventTime)
    fun onMediaPeriodReleased(eventTime: EventTime)
    override fun onMetadata(eventTime: EventTime, metadata: Metadata)
    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters)
    /**
     * The error is typed ExoPlaybackException, so an implementation can inspect player failures
     * without casting.
     */
    override fun onPlayerError(eventTime: EventTime, error: ExoPlaybackException)
    override fun onPlayerStateChanged(eventTime: EventTime, playWhenReady: Boolean, playbackState: Int)
    override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int)
    fun onReadingStarted(eventTime: EventTime)
    /**
     * output is typed Any, matching the supertype signature, so implementations must not assume a
     * concrete output class.
     */
    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long)
    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int)
    override fun onSeekProcessed(eventTime: EventTime)
    override fun onSeekStarted(eventTime: EventTime)
    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean)
    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int)
    override fun onTimelineChanged(eventTime: EventTime, reason: Int)
    override fun onTracksChanged(eventTime: EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)
    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData)
    override fun onVideoSizeChanged(eventTime: EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float)
    /**
     * Like every redeclared member above, this has no body, so an implementation that omits it
     * will not compile.
     */
    override fun onVolumeChanged(eventTime: EventTime, volume: Float)

}
