/*
 * Sends a list of cohort ids as a governance event, under JSON key "cid".
 */
package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

data class UserCohortDetailEvent(
    @field:SerializedName("cid") private val cohortId: List<String>
)

: DGEvent() {
    override fun getEventName(): String = USER_COHORT_DETAIL_EVENT
}

const val USER_COHORT_DETAIL_EVENT = "UCDE"
