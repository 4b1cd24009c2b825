/*
 * Extends AnalyticsEventListener2 with a single drift-correction callback and restates every
 * inherited member as abstract override. A member without a body in a Kotlin interface is already
 * abstract, so the restatements keep the parent's contract unchanged. An implementer must still
 * write every player, content, analytics and bandwidth callback, plus onDriftCorrected. Because it
 * is still an AnalyticsListener, an implementation can be registered with the player as well.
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

interface DriftAwareAnalyticsListener : AnalyticsEventListener2 {
    /**
     * This is the only member this interface adds. Every argument is nullable, so implementers
     * must cope with any of them missing. Nothing here derives drift from the two positions, so
     * the caller supplies all values independently.
     */
    abstract fun onDriftCorrected(oldPos: Long?, newPos: Long?, adId: String?, adType: String?, drift: Long?)
    /**
     * The order of these redeclarations differs from the parent's, but declaration order affects
     * neither dispatch nor what an implementer must provide.
     */
    abstract override fun onLoadError(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean)
    abstract override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean)
    abstract override fun onPlayerStateChanged(eventTime: EventTime, playWhenReady: Boolean, playbackState: Int)
    abstract override fun onTimelineChanged(eventTime: EventTime, reason: Int)
    abstract override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int)
    abstract override fun onSeekStarted(eventTime: EventTime)
    abstract override fun onSeekProcessed(eventTime: EventTime)
    abstract override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters)
    abstract override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int)
    abstract override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean)
    abstract override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    abstract override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    abstract override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    abstract override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData)
    /**
     * These three override the members that AnalyticsEventListener2 added itself, not ExoPlayer
     * callbacks. The player never calls them, so they fire only when the owning code calls them
     * directly.
     */
    abstract override fun onMediaPeriodCreated(eventTime: EventTime)
    abstract override fun onMediaPeriodReleased(eventTime: EventTime)
    abstract override fun onReadingStarted(eventTime: EventTime)
    abstract override fun onDecoderEnabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters)
    abstract override fun onDecoderInitialized(eventTime: EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long)
    abstract override fun onDecoderInputFormatChanged(eventTime: EventTime, trackType: Int, format: Format)
    abstract override fun onDecoderDisabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters)
    abstract override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int)
    abstract override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes)
    abstract override fun onVolumeChanged(eventTime: EventTime, volume: Float)
    abstract override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long)
    abstract override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long)
    abstract override fun onVideoSizeChanged(eventTime: EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float)
    abstract override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long)
    abstract override fun onDrmKeysLoaded(eventTime: EventTime)
    abstract override fun onDrmKeysRestored(eventTime: EventTime)
    abstract override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception)
    abstract override fun onDrmKeysRemoved(eventTime: EventTime)
    abstract override fun onDrmSessionReleased(eventTime: EventTime)
    abstract override fun onDrmSessionAcquired(eventTime: EventTime)
    abstract override fun onMetadata(eventTime: EventTime, metadata: Metadata)
    abstract override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData)
    /**
     * This is the one redeclared member without an EventTime, inherited through the parent from
     * BandwidthMeter.EventListener.
     */
    abstract override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long)
    abstract override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long)
    abstract override fun onTracksChanged(eventTime: EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)
    abstract override fun onPlayerError(eventTime: EventTime, error: ExoPlaybackException)
    abstract override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int)
    /**
     * From here on, the members are the parent's own lifecycle and content callbacks. They are
     * invoked by the app's playback code, not by ExoPlayer.
     */
    abstract override fun onPlayerRelease()
    abstract override fun onPlayerPrepared()
    /**
     * isAd keeps the same meaning as in the parent, so an implementation receives ad and content
     * media updates through this single entry point.
     */
    abstract override fun onUpdateMediaData(mediaItem: MediaItem, position: Long, isAd: Boolean)
    abstract override fun onContentProgress(currentPosition: Long, duration: Long, bufferedDuration: Long)
    abstract override fun onContentStop()
    abstract override fun onContentPlay()
    abstract override fun onContentRestart()
    abstract override fun onContentPause()
}
