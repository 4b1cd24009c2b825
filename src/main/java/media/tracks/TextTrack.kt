/*
 * Subtitle track with a reassignable label; isDefault starts false by default.
 */
package media.tracks

class TextTrack(
        var label: String? = null,
        val language: String? = null,
        uniqueId: String,
        selectionFlags: Int = 0,
        adaptive: Boolean = false
) : BaseTrack(uniqueId, selectionFlags, adaptive)
