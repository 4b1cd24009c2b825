/*
 * Describes a story video for the player by wrapping a source string and an optional thumbnail in
 * the VideoData interface. Every other playback option is a fixed value returned by a getter, so
 * only the mute flag can change after construction.
 */
package com.flipkart.shopsy.feeds.models

import playback.PlaybackStrategy

import player.RepeatStrategy
import player.VideoData

import android.net.Uri

import common.ValuePair

class StoryVideoData(val src: String, val thumbnail: String?) : VideoData {
    override val clipRangeMs: ValuePair<Long, Long>? get() = null
    override val doNotPauseVideoFlag: Boolean get() = false
    /**
     * A null thumbnail is reported as an empty string, because the interface expects a non-null
     * preview.
     */
    override val previewThumbnail: String get() = thumbnail ?: ""
    override val resumePlaybackFromPreviousPosition: Boolean get() = false
    override val repeatStrategy: RepeatStrategy get() = RepeatStrategy.Default
    override val showReplayButton: Boolean get() = false
    override val showTimer: Boolean get() = false
    override val isLiveStream: Boolean get() = false
    /**
     * The only writable property in the class, and it starts unmuted.
     */
    override var isMuted: Boolean = false
    override val isSecured: Boolean get() = true
    override val bitrateStrategy: PlaybackStrategy.Bitrate get() = PlaybackStrategy.Bitrate.Default
    override val trackConstraintStrategy: PlaybackStrategy.TrackConstraint get() = PlaybackStrategy.TrackConstraint.Default
    /**
     * Parsed from src on every read rather than stored, so each access yields a fresh Uri.
     */
    override val uri: Uri get() = Uri.parse(src)
    override val showPlayButton: Boolean get() = false
    override val useControls: Boolean get() = true
    override val showBufferIndicator: Boolean get() = true
    override val scalingMode: Int get() = 1
    override val aspectRatioMode: Int get() = 3
    override val blockSubtitleRendering: Boolean get() = true
    override val useSystemVolumeControl: Boolean get() = true
    override val shouldCacheMedia: Boolean get() = true
}
