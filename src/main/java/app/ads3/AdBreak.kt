/*
 * Holds one ad break as plain mutable fields: its timing, break type and ids, the Ad it plays, its
 * tracking events with URLs grouped per event, extensions, and a playback state.
 */
package app.ads3

import tracking.AdTrackingType

class AdBreak {
    var timeOffset: String? = null
    var timeOffsetInSec: Float = 0f
    var breakType: String? = null
    var breakId: String? = null
    var repeatAfter: String? = null
    var adSource: Ad? = null
    var trackingEvents: List<AdTrackingType>? = null
    var eventToTrackingUrlsMap: Map<AdTrackingType.TrackingEvent, List<String>>? = null
    var extensions: List<Any>? = null

    enum class BreakState {
        NOT_PLAYED,
        LOADING,
        LOADED,
        PLAYED,
        ERROR
    }

    /**
     * Each new break starts as NOT_PLAYED with podIndex 0.
     */
    var state: BreakState = BreakState.NOT_PLAYED
    var podIndex: Int = 0

    companion object {

    }
}
