/*
 * Records a share click on discovery content, holding the channel, content impression id, position
 * and content type, each written by Gson under its short key.
 */
package com.flipkart.shopsy.datagovernance.events.share

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

class DiscoveryContentShareClick(
    @SerializedName("ch") private val channel: String?,
    @SerializedName("iid") private val contentImpressionId: String,
    @SerializedName("p") private val position: Int,
    @SerializedName("ct") private val contentType: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "DCSC"
    }
}
