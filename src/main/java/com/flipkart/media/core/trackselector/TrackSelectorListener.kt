/*
 * Receives the outcome of track selection, either a prepared TrackSet or an error message, and may
 * expose a nested listener for per-type track changes.
 */
package com.flipkart.media.core.trackselector

import media.tracks.AudioTrack
import media.tracks.TextTrack
import media.tracks.TrackSet
import media.tracks.VideoTrack

interface TrackSelectorListener {

    /**
     * Nullable, so an implementer can return null when it offers no track-change callbacks.
     */
    val trackChangeListener: TrackChangeListener?

    fun onTracksPrepared(trackSet: TrackSet)
    fun onError(error: String)

    interface TrackChangeListener {
        fun onVideoTrackChanged(videoTrack: VideoTrack)
        fun onAudioTrackChanged(audioTrack: AudioTrack)
        fun onTextTrackChanged(textTrack: TextTrack)
    }
}
