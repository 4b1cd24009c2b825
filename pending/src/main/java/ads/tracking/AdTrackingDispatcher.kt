/*
 * Turns ad player events and ad errors into tracking-URL pings for one creative. Each URL list
 * goes to the current TrackingHandler together with a TrackingEvent and the creative's ad element.
 * handleError picks one of two error URL lists by error code and fills in the error macro.
 * handleEvent maps each EventType to a TrackingEvent and reads its URLs either from the creative's
 * per-event map or from a dedicated list. A null creative or a missing list sends nothing, and a
 * handler set through setTrackingHandler is used by every later call.
 */
package ads.tracking

import ads2.Ad
import ads2.AdCreative
import app.ads.mapping.ErrorMapper
import app.ads.mapping.EventType
import handlers.TrackingHandler
import errors.AdErrorCode
import tracking.AdTrackingType.TrackingEvent

class AdTrackingDispatcher(
    private var trackingHandler: TrackingHandler
) {

    // Fills the [ERRORCODE] macro of each URL with the given code
    private fun replaceErrorCodes(urls: List<String>,errorCode: Int?): List<String> {
        // A null code returns the list untouched, so the literal [ERRORCODE] macro stays in the
        // URLs; with code 42, "e?c=[ERRORCODE]" becomes "e?c=42".
        if (errorCode == null) return urls
        return urls.map { url ->
            url.replace("[ERRORCODE]", errorCode.toString())
        }
    }

    /**
     * Only a null list skips the handler; an empty list is still passed on to it.
     */
    private fun trackUrls(event: TrackingEvent, urls: List<String>?, adElement: Ad?) {
        urls?.let {
            trackingHandler.trackEvent(it, event, adElement)
        }
    }

    /**
     * Only the list stored under this same event key is sent; a null map or an absent key sends
     * nothing.
     */
    private fun trackFromMap(event: TrackingEvent, map: Map<TrackingEvent, List<String>>?, adElement: Ad?) {
        map?.get(event)?.let {
            trackingHandler.trackEvent(it, event, adElement)
        }
    }

    fun handleError(error: AdErrorCode, creative: AdCreative?) {
        val adTracking = creative?.adTracking
        val adElement = creative?.adElement
        // The mapped code is worked out before the branch, even when the creative has no error
        // URLs to fill.
        val errorCode = ErrorMapper.mapErrorTypeToError(error).errorCode
        when (error) {
            // NO_AD and NO_MEDIA_URL report to the VAST error URLs, and every other code reports
            // to adErrorUrls; both are sent as TrackingEvent.ERROR.
            AdErrorCode.NO_AD,
            AdErrorCode.NO_MEDIA_URL -> {
                adTracking?.vastErrorUrls?.let { urls ->
                    trackUrls(
                        TrackingEvent.ERROR,
                        replaceErrorCodes(urls, errorCode),
                        adElement
                    )
                }
            }

            else -> {
                adTracking?.adErrorUrls?.let { urls ->
                    trackUrls(
                        TrackingEvent.ERROR,
                        replaceErrorCodes(urls, errorCode),
                        adElement
                    )
                }
            }
        }
    }


    fun handleEvent(eventType: EventType, creative: AdCreative?) {
        val adTracking = creative?.adTracking
        val adTrackingMap = adTracking?.adTrackingMap
        val adElement = creative?.adElement

        // EventType values not listed here fall into the empty else branch and send nothing.
        when (eventType) {
            EventType.AD_STARTED -> {
                // A start sends two pings in this order: the START list from the map, then the
                // separate impression list.
                trackFromMap(TrackingEvent.START, adTrackingMap, adElement)
                trackUrls(TrackingEvent.IMPRESSION, adTracking?.adImpressionUrls, adElement)
            }
            EventType.FIRST_QUARTILE -> {
                trackFromMap(TrackingEvent.FIRST_QUARTILE, adTrackingMap, adElement)
            }

            EventType.MIDPOINT -> {
                trackFromMap(TrackingEvent.MIDPOINT, adTrackingMap, adElement)
            }

            EventType.THIRD_QUARTILE -> {
                trackFromMap(TrackingEvent.THIRD_QUARTILE, adTrackingMap, adElement)
            }

            EventType.AD_COMPLETED -> {
                trackFromMap(TrackingEvent.COMPLETE, adTrackingMap, adElement)
            }

            EventType.AD_SKIPPED -> {
                trackFromMap(TrackingEvent.SKIP, adTrackingMap, adElement)
            }

            EventType.PAUSE_AD -> {
                trackFromMap(TrackingEvent.PAUSE, adTrackingMap, adElement)
            }

            EventType.RESUME_AD -> {
                trackFromMap(TrackingEvent.RESUME, adTrackingMap, adElement)
            }

            EventType.AD_CTA_CLICKED -> {
                // Click-through tracking comes from its own list, not from the per-event map.
                trackUrls(TrackingEvent.CLICK_THROUGH, adTracking?.clickThroughTracking, adElement)
            }

            else -> {}
        }
    }

    /**
     * Calls made after this point use the new handler; calls already made are not repeated.
     */
    fun setTrackingHandler(trackingHandler: TrackingHandler) {
        this.trackingHandler = trackingHandler
    }
}
