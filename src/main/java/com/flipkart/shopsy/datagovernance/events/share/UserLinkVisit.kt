/*
 * Records a visit through a shared link, with a required tracking id and an optional channel, as
 * an event named ULV.
 */
package com.flipkart.shopsy.datagovernance.events.share

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

class UserLinkVisit(
    @SerializedName("tr") val trackingId1: String,
    @SerializedName("ch") val channel: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "ULV"
    }
}
