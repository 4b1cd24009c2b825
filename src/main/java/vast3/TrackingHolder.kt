package vast3

import tracking.AdTrackingType
import tracking.AdTrackingType.TrackingEvent

/**
 * Open so creatives such as LinearCreative inherit the tracking events and URL map.
 */
open class TrackingHolder {
  /**
   * Tracking information
   */
  var trackingEvents: List<AdTrackingType>? = null

  /**
   * Events to url map
   */
  var eventToTrackingUrlsMap: Map<TrackingEvent, List<String>>? = null
}
