package com.flipkart.shopsy.datagovernance.events

import serialization.FieldAlias

data class UserCohortDetailEvent(
    @field:FieldAlias("cid") private val cohortId: List<String>
)

: DGEvent() {
    /**
     * This is a top-level constant, so it can be read without an instance of the event.
     */
    override fun getEventName(): String = USER_COHORT_DETAIL_EVENT
}

const val USER_COHORT_DETAIL_EVENT = "UCDE"
