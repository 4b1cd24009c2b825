/*
 * Pairs an ad with its media URLs and a nested group of tracking URL lists, including per-event
 * URLs keyed by tracking event type.
 */
package ads2

import tracking.AdTrackingType

interface AdCreative {

    val adElement: Ad

    val adTracking: AdTracking

    val adMediaUrls: List<String>

    interface AdTracking {
        val vastErrorUrls: List<String>
        val clickThroughTracking: List<String>
        val adImpressionUrls: List<String>
        val adErrorUrls: List<String>
        val adTrackingMap: Map<AdTrackingType.TrackingEvent, List<String>>
    }
}
