/*
 * Fields shared by all tracks; of these only isDefault can change.
 */
package media.tracks

abstract class BaseTrack(
        val uniqueId: String,
        val selectionFlags: Int = 0,
        val isAdaptive: Boolean = false,
        var isDefault: Boolean = false
)
