package com.flipkart.shopsy.datagovernance.events.share

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * Only contentImpressionId and position are non-null; channel and contentType may be left null.
 */
class DiscoveryContentShareClick(
    @FieldAlias("ch") private val channel: String?,
    @FieldAlias("iid") private val contentImpressionId: String,
    @FieldAlias("p") private val position: Int,
    @FieldAlias("ct") private val contentType: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "DCSC"
    }
}
