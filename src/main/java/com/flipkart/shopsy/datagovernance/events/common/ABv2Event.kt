/*
 * Wraps a list of AB id entries as a governance event, under key "abi", named by AB_V2_EVENT.
 */
package com.flipkart.shopsy.datagovernance.events.common

import com.google.gson.annotations.SerializedName
import com.flipkart.shopsy.datagovernance.events.DGEvent

data class ABv2Event(
    @field:SerializedName("abi") private val abIds: List<ABIdWrapper>
)

: DGEvent() {
    override fun getEventName(): String {
        return AB_V2_EVENT
    }
}

const val AB_V2_EVENT = "ABE"
