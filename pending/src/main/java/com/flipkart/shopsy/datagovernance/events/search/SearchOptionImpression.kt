package com.flipkart.shopsy.datagovernance.events.search

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * impressionId and position are always required; requestId, suggestionId and responseTime may be
 * null.
 */
class SearchOptionImpression(
    @FieldAlias("iid") private var impressionId: String,
    @FieldAlias("rid") private var requestId: String?,
    @FieldAlias("sid") private var suggestionId: String?,
    @FieldAlias("p") private var position: Int,
    @FieldAlias("pl") private var responseTime: Long?
) : DGEvent() {
    override fun getEventName(): String {
        return "SOI"
    }
}
