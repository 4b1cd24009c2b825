package tracking

/**
 * One Tracking element of a VAST or VMAP document: its event attribute and the URL to call.
 */
class AdTrackingType {
    var event: String? = null
    var url: String? = null

    /**
     * The tracking events the player reports, each with the event name the documents use.
     */
    enum class TrackingEvent(val eventName: String) {
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        SKIP("skip"),
        PAUSE("pause"),
        RESUME("resume"),
        ERROR("error"),
        IMPRESSION("impression"),
        CLICK_THROUGH("clickThrough"),
        BREAK_START("breakStart"),
        BREAK_END("breakEnd");

        companion object {
            /** The event of a document's event name, or null when it names none of them. */
            fun getType(eventName: String): TrackingEvent? = values().firstOrNull { it.eventName == eventName }
        }
    }
}
