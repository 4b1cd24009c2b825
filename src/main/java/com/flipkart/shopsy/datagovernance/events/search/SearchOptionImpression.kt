/*
 * Records one search option shown to the user, with impression, request and suggestion ids, its
 * position and a nullable response time, each under a short Gson key.
 */
package com.flipkart.shopsy.datagovernance.events.search

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

class SearchOptionImpression(
    @SerializedName("iid") private var impressionId: String,
    @SerializedName("rid") private var requestId: String?,
    @SerializedName("sid") private var suggestionId: String?,
    @SerializedName("p") private var position: Int,
    @SerializedName("pl") private var responseTime: Long?
) : DGEvent() {
    override fun getEventName(): String {
        return "SOI"
    }
}
