package com.flipkart.media.core.player

import ads3.AdEventDispatcher
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.media3.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import java.util.concurrent.CopyOnWriteArraySet
import media.MediaSourceProvider
import player.events.AnalyticsEventListener2
import video.playback.PlayerGroupController

/**
 * Base of the pooled players: an ExoPlayer that plays the source its provider builds for the
 * bound media item and reports to the app's analytics listeners. Kinds of player change how
 * play, pause and prepare behave, so the library player is wrapped rather than extended.
 */
abstract class CustomMediaPlayer(
    protected val context: Context,
    protected val playerGroupController: PlayerGroupController?,
    protected val mediaSourceProvider: MediaSourceProvider,
    renderersFactory: RenderersFactory,
    trackSelector: TrackSelector,
    loadControl: LoadControl,
    protected val bandwidthMeter: BandwidthMeter,
    protected val drmSessionManager: DrmSessionManager?,
    looper: Looper,
    type: Int,
    private val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector).setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter).setLooper(looper).build()
) : ExoPlayer by exoPlayer {

    protected val handler = Handler(looper)
    private val analyticsListeners = CopyOnWriteArraySet<AnalyticsEventListener2>()
    var mediaItem: MediaItem? = null
        private set

    /** Passes the ad loader's events on to the listeners the views add. */
    val adEventHelper = AdEventDispatcher()

    /** The kind of media this player plays (the types PlayerManager creates players for). */
    abstract val mediaType: Int

    val videoFormat: Format?
        get() = exoPlayer.videoFormat

    open fun addAnalyticsListener(listener: AnalyticsEventListener2) {
        if (analyticsListeners.add(listener)) {
            exoPlayer.addAnalyticsListener(listener)
            bandwidthMeter.addEventListener(handler, listener)
        }
    }

    open fun removeAnalyticsListener(listener: AnalyticsEventListener2) {
        if (analyticsListeners.remove(listener)) {
            exoPlayer.removeAnalyticsListener(listener)
            bandwidthMeter.removeEventListener(listener)
        }
    }

    open fun removeAllAnalyticsListener() {
        analyticsListeners.forEach { removeAnalyticsListener(it) }
    }

    /**
     * Binds the player to the item: a new item's source is prepared from the provider; the
     * listeners are told of the item in either case.
     */
    open fun onUpdateMediaData(item: MediaItem) {
        if (item != mediaItem) {
            mediaItem = item
            prepare(mediaSourceProvider.getMediaSource(item, this, null), true, true)
        }
        analyticsListeners.forEach { it.onUpdateMediaData(item, contentPosition, isPlayingAd) }
    }

    /** The view's player group; one player of a group plays at a time. */
    var groupId: Int = -1

    override fun play() {
        exoPlayer.play()
        analyticsListeners.forEach { it.onContentPlay() }
    }

    override fun pause() {
        exoPlayer.pause()
        analyticsListeners.forEach { it.onContentPause() }
    }

    /** Progress ticks of the view playing this player; ad progress is not content progress. */
    open fun onProgress(duration: Long, position: Long, bufferedPosition: Long, isAd: Boolean) {
        if (!isAd) {
            analyticsListeners.forEach { it.onContentProgress(position, duration, bufferedPosition) }
        }
    }

    /** Plays another item in the same view; clearing starts it afresh, else it keeps the position. */
    open fun changeSource(item: MediaItem, view: Any, clearOnSourceChange: Boolean) {
        mediaItem = item
        prepare(mediaSourceProvider.getMediaSource(item, this, view as? AdsLoader.EventListener),
            clearOnSourceChange, clearOnSourceChange)
        analyticsListeners.forEach { it.onUpdateMediaData(item, contentPosition, isPlayingAd) }
    }

    /** A plain player has one track per item, so no other track can be chosen. */
    open fun changeTrack(trackRole: String) {
        throw IllegalArgumentException("No track $trackRole for this player")
    }

    /** Kinds of player that choose between tracks look at the new groups here. */
    open fun onTracksChanged(trackGroups: TrackGroupArray) {
    }

    open fun restartContent() {
        analyticsListeners.forEach { it.onContentRestart() }
    }

    open fun stopAndReset(reset: Boolean) {
        stop(reset)
        if (reset) {
            mediaItem = null
        }
        analyticsListeners.forEach { it.onContentStop() }
    }

    /** Stops playback and forgets the bound item, so the pool can hand the player out again. */
    open fun clearInternalResource() {
        handler.removeCallbacksAndMessages(null)
        stop(true)
        mediaItem = null
    }
}
