package com.flipkart.shopsy.datagovernance.events.discovery

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.ImpressionInfo

/**
 * Only widgetKey and interactionType are added here; the position and both impression infos go
 * unchanged to DiscoveryEvent.
 */
class DiscoveryWidgetEngagement(
    impressionIdPosition: Int,
    originalEngagedImpressionInfo: ImpressionInfo?,
    engagedImpressionInfo: ImpressionInfo?,
    @FieldAlias("wk") private val widgetKey: String?,
    @FieldAlias("ty") private val interactionType: Int
) : DiscoveryEvent(impressionIdPosition, originalEngagedImpressionInfo, engagedImpressionInfo) {
    override fun getEventName(): String {
        return "DWE"
    }
}
