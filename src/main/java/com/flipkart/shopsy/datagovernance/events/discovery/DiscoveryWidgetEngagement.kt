/*
 * Carries a discovery widget engagement: the impression position and both impression infos pass up
 * to DiscoveryEvent, and the widget key and interaction type are added under short Gson names.
 */
package com.flipkart.shopsy.datagovernance.events.discovery

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.ImpressionInfo

class DiscoveryWidgetEngagement(
    impressionIdPosition: Int,
    originalEngagedImpressionInfo: ImpressionInfo?,
    engagedImpressionInfo: ImpressionInfo?,
    @SerializedName("wk") private val widgetKey: String?,
    @SerializedName("ty") private val interactionType: Int
) : DiscoveryEvent(impressionIdPosition, originalEngagedImpressionInfo, engagedImpressionInfo) {
    override fun getEventName(): String {
        return "DWE"
    }
}
