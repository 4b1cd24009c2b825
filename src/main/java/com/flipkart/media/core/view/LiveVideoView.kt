package com.flipkart.media.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.flipkart.media.core.player.ClockSyncPlayer
import com.flipkart.media.core.playercontroller.VideoPlayerFullScreenListener
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.SimpleExoPlayer
import media.MediaResourceProvider

open class LiveVideoView : LazyLoadingVideoView {

    /**
     * Both stay null until enableAutoCorrectDrift is called. While null, the player keeps its own
     * drift defaults.
     */
    private var shouldAutoCorrectDrift: Boolean? = null
    private var driftThresholdMs: Long? = null

    private var debugOverlay: LiveVideoDebugOverlay? = null
    private var debugOverlayEnabled = false

    private var fullScreenListener: VideoPlayerFullScreenListener? = null

    override fun getMediaType() = 2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
            context: Context,
            mediaResourceProvider: MediaResourceProvider
    ) : this(context, null) {

        // This is assigned only after the delegated constructors finish, so it is still unset
        // while super initialises.
        this.mediaResourceProvider = mediaResourceProvider
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun attachVideoPlayer() {

        super.attachVideoPlayer()
        // Reapplied on every attach, so values set before any player existed still reach the new
        // player.
        applyDriftSettings()
    }

    /**
     * Only a ClockSyncPlayer takes drift settings. Any other player, or no player, leaves them
     * stored but unused.
     */
    private fun applyDriftSettings() {
        // Copied to a local so the type check smart-casts and both settings go to the same
        // instance.
        val player = player
        if (player is ClockSyncPlayer) {
            shouldAutoCorrectDrift?.let { player.shouldAutoCorrectDrift = it }
            driftThresholdMs?.let { player.driftThresholdMs = it }
        }
    }

    /**
     * Enable/disable auto-correct drift between client clock and server clock
     * if auto-correct is enabled, VideoPlayer can correct the drift internally
     * when drift exceed threshold
     */
    fun enableAutoCorrectDrift(
            shouldAutoCorrectDrift: Boolean,
            driftThresholdMs: Long
    ) {

        this.shouldAutoCorrectDrift = shouldAutoCorrectDrift
        this.driftThresholdMs = driftThresholdMs

        // Applied right away in case a player is already attached. Otherwise they wait for
        // attachVideoPlayer.
        applyDriftSettings()
    }

    /**
     * Enable/disable debug overlay on VideoPlayer, this will help developers
     * to debug current player state / live state underlying player
     */
    fun showDebugMessageOverlay(show: Boolean) {
        // This is read only when play() runs. Turning it off afterwards does not remove an overlay
        // that already exists.
        debugOverlayEnabled = show
    }

    fun getVideoPlayerFullScreenListener(): VideoPlayerFullScreenListener? {
        return fullScreenListener
    }

    /**
     * Attach callback for enter/exit full screen events
     */
    fun setVideoPlayerFullScreenListener(videoPlayerFullScreenListener: VideoPlayerFullScreenListener?) {
        this.fullScreenListener = videoPlayerFullScreenListener
    }

    override fun play() {

        super.play()
        // test the debug text overlay, this wont have any effect if overlay is not enabled
        attachDebugOverlay()
    }

    /**
     * Builds the overlay at most once. Later play() calls skip this while debugOverlay is
     * non-null.
     */
    private fun attachDebugOverlay() {
        val currentPlayer = player
        // any in-built debugging is available only with ExoPlayer right now
        if (debugOverlayEnabled && currentPlayer is SimpleExoPlayer && debugOverlay == null) {

            val context = context
            val textView = TextView(context)

            textView.setTextColor(Color.RED)
            textView.setTextSize(12f)
            textView.setTypeface(null, Typeface.BOLD)

            // With no overlayFrameLayout the TextView is never shown, but the overlay is still
            // created and started.
            val frameLayout: FrameLayout? = overlayFrameLayout
            frameLayout?.addView(textView)

            debugOverlay = LiveVideoDebugOverlay(currentPlayer, textView)
            debugOverlay?.start()
        }
    }

    /**
     * The player is read before super.releaseResources(), so the ClockSyncPlayer cleanup runs
     * first. The listener is dropped last so no full-screen callback outlives release.
     */
    override fun releaseResources() {

        // releasing only internal resources
        val currentPlayer = player
        (currentPlayer as? ClockSyncPlayer)?.clearInternalResource()

        // do internal clean-up
        super.releaseResources()

        // release callback
        fullScreenListener = null
    }

    inner class LiveVideoDebugOverlay(player: SimpleExoPlayer, textView: TextView) :
        DebugTextViewHelper(player, textView) {

        /**
         * Clock-sync figures are appended only when the current player is a ClockSyncPlayer.
         * Otherwise the base text is returned unchanged.
         */
        override fun getDebugString(): String {

            // get player info from overlay base class
            var message: String = super.getDebugString()

            // Reads the view's player on every call rather than the instance given to the
            // constructor.
            val currentPlayer = this@LiveVideoView.player
            (currentPlayer as? ClockSyncPlayer)?.let {

                // wall-clock / current position / drift from server clock
                val seekTime = it.seekTime
                // Drift is position minus seekTime. For example, position 10500 and seekTime 10000
                // give 500; a positive value means the position is past seekTime.
                message +=
                        "\n\nwallClockTime(ms): " + seekTime + "\ncurrent position(ms): " + it.currentPosition +
                                "\ncurrent Drift(ms): " + (it.currentPosition - seekTime) +
                                "\ncontentBufferedPosition(ms): " + it.contentBufferedPosition

                // drift threshold, to show auto-correct behavior
                // driftCorrectionTimerMs can be used to identify the frequency
                // of auto-correction if enabled
                message +=
                        "\n\ndriftThresholdMs(ms): " + it.driftThresholdMs + "  driftCorrectionTimerMs(ms): " + it.driftCorrectionTimerMs +
                                "\nshouldAutoCorrectDrift: " + it.shouldAutoCorrectDrift + "  shouldPlayVideoWhenNoClockSync: " + it.shouldPlayVideoWhenNoClockSync +
                                "\nclockSyncTimerMs(ms): " + it.clockSyncTimerMs
            }

            return message
        }
    }
}
