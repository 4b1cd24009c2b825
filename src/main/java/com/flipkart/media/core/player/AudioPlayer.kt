/*
 * Audio kind of CustomMediaPlayer: it forwards every constructor argument to the base unchanged,
 * fixes the type argument at 3, and adds no behaviour of its own.
 */
package com.flipkart.media.core.player

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import media.MediaSourceProvider
import video.playback.PlayerGroupController

/** Player of audio items (media type 3). */
class AudioPlayer(
    context: Context,
    playerGroupController: PlayerGroupController?,
    mediaSourceProvider: MediaSourceProvider,
    renderersFactory: RenderersFactory,
    trackSelector: TrackSelector,
    loadControl: LoadControl,
    bandwidthMeter: BandwidthMeter,
    drmSessionManager: DrmSessionManager?,
    looper: Looper
) : CustomMediaPlayer(
    context, playerGroupController, mediaSourceProvider, renderersFactory, trackSelector, loadControl,
    bandwidthMeter, drmSessionManager, looper, 3
) {
    /**
     * Fills the base's abstract mediaType with the same number this class gives the base
     * constructor as its type argument.
     */
    override val mediaType: Int = 3
}
