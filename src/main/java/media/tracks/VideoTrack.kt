/*
 * Video track with size and bitrate. Tracks are ordered by bitrate, so sorting a list puts
 * lower-bitrate tracks first.
 */
package media.tracks

class VideoTrack(
        val width: Int,
        val height: Int,
        val bitrate: Long,
        uniqueId: String,
        selectionFlags: Int = 0,
        adaptive: Boolean = false
) : BaseTrack(uniqueId, selectionFlags, adaptive), Comparable<VideoTrack> {

    override fun compareTo(other: VideoTrack): Int {
        return (bitrate.toInt().compareTo(other.bitrate.toInt()))
    }

}
