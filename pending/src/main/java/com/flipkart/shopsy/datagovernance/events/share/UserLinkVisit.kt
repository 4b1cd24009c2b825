package com.flipkart.shopsy.datagovernance.events.share

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * Both properties are public vals, unlike the private fields elsewhere.
 */
class UserLinkVisit(
    @FieldAlias("tr") val trackingId1: String,
    @FieldAlias("ch") val channel: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "ULV"
    }
}
