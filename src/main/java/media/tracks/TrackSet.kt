/*
 * Groups available video, audio and text tracks; any list may be null.
 */
package media.tracks

class TrackSet(
        val videoTracks: List<VideoTrack>? = null,
        val audioTracks: List<AudioTrack>? = null,
        val textTracks: List<TextTrack>? = null
)
