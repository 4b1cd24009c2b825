/*
 * Audio track with label, language, channel count and a mutable bitrate; isDefault starts false.
 */
package media.tracks

class AudioTrack(
        val label: String? = null,
        val language: String? = null,
        val channelCount: Int = 0,
        var bitrate: Long = 0,
        uniqueId: String,
        selectionFlags: Int = 0,
        adaptive: Boolean = false
) : BaseTrack(uniqueId, selectionFlags, adaptive,false)
