/*
 * Player controller for review videos that adds a percent-based seek bar and a time label to
 * BasePlayerController. The constructors that take a volume listener chain down to the view-based
 * one. That constructor finds the seek bar and timer, sets the icons and wires the seek bar; the
 * two-argument constructor skips all of that. Playback updates move the seek bar in whole-second
 * percent steps unless the user is dragging it. Releasing the drag seeks to the same percentage of
 * the player's duration. The play icon toggles play and pause, and restarts from zero once the
 * video has ended.
 */
package com.flipkart.shopsy.reviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.flipkart.media.core.playercontroller.BasePlayerController
import com.flipkart.media.core.playercontroller.VolumeStateListener
import com.flipkart.media.core.view.VideoView
import com.flipkart.shopsy.R
import com.google.android.exoplayer2.Player
import player.ImageLoader as PlayerControllerLoader

class ReviewVideoController<T : VideoView> : BasePlayerController<T> {
    var videoSeekBar: SeekBar? = null
    var videoTimerTotal: TextView? = null
    /**
     * Set while the user holds the seek bar thumb; updateVideoPlayTime leaves the bar alone during
     * that time so playback updates do not fight the drag.
     */
    var isUserTrackingSeekBar = false

    // whole seconds only: both times are truncated before dividing
    private fun computeProgressPercent(currentTime: Long, totalVideoTime: Long): Int {
        // For example, 2,500 ms of 10,900 ms gives 2 / 10.0 × 100 = 20, on the same 0–100 scale
        // that onStopTrackingTouch reads back.
        return ((currentTime / 1000) / (totalVideoTime / 1000).toDouble() * 100).toInt()
    }

    /**
     * Goes straight to the base constructor, so the seek bar and timer fields stay null and no
     * seek listener is set.
     */
    constructor(
        context: Context,
        playerControllerLoader: PlayerControllerLoader?
    ) : super(context, playerControllerLoader)

    /**
     * Uses the review controller layout as the default layout resource.
     */
    constructor(
        context: Context,
        playerControllerLoader: PlayerControllerLoader?,
        volumeStateListener: VolumeStateListener?
    ) : super(
        R.layout.layout_review_video_player_controller,
        context,
        playerControllerLoader,
        volumeStateListener
    )

    /**
     * Inflates the given layout without a parent and hands the resulting view to the view-based
     * constructor.
     */
    constructor(
        controllerLayoutRes: Int,
        context: Context,
        playerControllerLoader: PlayerControllerLoader?,
        volumeStateListener: VolumeStateListener?
    ) : super(
        LayoutInflater.from(context).inflate(controllerLayoutRes, null),
        context,
        playerControllerLoader,
        volumeStateListener
    )

    constructor(
        controllerView: View,
        context: Context,
        playerControllerLoader: PlayerControllerLoader?,
        volumeStateListener: VolumeStateListener?
    ) : super(controllerView, context, playerControllerLoader, volumeStateListener) {
        videoSeekBar = controllerView.findViewById(R.id.video_seek_bar)
        videoTimerTotal = controllerView.findViewById(R.id.video_timer_total)
        setAlwaysShowVolumeIcon(true)
        BasePlayerController.setPlayIcon(R.drawable.ic_pdp_video_play)
        setVolumeIcons(R.drawable.ic_exo_unmute, R.drawable.ic_exo_mute)
        videoSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserTrackingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserTrackingSeekBar = false
                // The seek target is duration × progress / 100: for example, 25% of 60,000 ms
                // seeks to 15,000 ms. The seek is skipped when there is no player or duration.
                if (videoView?.player?.duration != null && seekBar != null) {
                    videoView?.seekTo(
                        videoView?.player?.duration!!.times(
                            (seekBar.progress / 100.0)
                        ).toLong()
                    )
                }
            }
        })
    }

    /**
     * Wires the play and volume icons to the private click handlers below.
     */
    override fun attachEvents() {
        playIconView?.setOnClickListener { view -> onPlayButtonClick(this, view) }
        volumeIconView?.setOnClickListener { view -> onVolumeButtonClick(this, view) }
    }

    /**
     * After the base update, an icon the base left hidden is given the pause image. Both icons are
     * then enabled or shown, so they stay on screen whatever state is passed in.
     */
    override fun updatePlayIconState(isPlaying: Boolean, error: Int) {
        super.updatePlayIconState(isPlaying, error)
        if (playIconView?.visibility != View.VISIBLE) {
            playIconView?.setImageResource(R.drawable.ic_pdp_video_pause)
        }
        playIconView?.isEnabled = true
        playIconView?.visibility = View.VISIBLE
        volumeIconView?.visibility = View.VISIBLE
    }

    override fun updateVideoPlayTime(
        currentVideoTime: Long,
        totalVideoTime: Long
    ) {
        super.updateVideoPlayTime(currentVideoTime, totalVideoTime)
        val currentProgress = computeProgressPercent(currentVideoTime, totalVideoTime)
        if (!isUserTrackingSeekBar) {
            videoSeekBar?.progress = currentProgress
        }
        // The label named total shows the formatted current position, not the duration.
        videoTimerTotal?.text = getVideoTimeForDisplay(currentVideoTime)
        timerView?.visibility = View.VISIBLE
    }

    /**
     * Returns the total duration and ignores the current position.
     */
    override fun getVideoTime(currentVideoTime: Long, totalVideoTime: Long): Long {
        return totalVideoTime
    }

    private fun onPlayButtonClick(controller: ReviewVideoController<*>, v: View) {
        val videoView = controller.videoView ?: return
        // Seeking to zero first makes a tap after the end replay from the start instead of staying
        // at the end.
        if (videoView.getPlayerState() == Player.STATE_ENDED) {
            videoView.seekTo(0)
        }
        if (videoView.isVideoPlaying) {
            videoView.pause()
            controller.playIconView?.setImageResource(R.drawable.ic_pdp_video_play)
        } else {
            videoView.play()
            controller.playIconView?.setImageResource(R.drawable.ic_pdp_video_pause)
        }
    }

    /**
     * Delegates to toggleVolume; the clicked view is not used.
     */
    private fun onVolumeButtonClick(controller: ReviewVideoController<*>, v: View) {
        controller.toggleVolume()
    }
}
