package com.flipkart.shopsy.datagovernance.events.common.onetech

import com.google.gson.annotations.SerializedName

/**
 * One named measurement inside an AppEvent (a trace's duration, an attribute's value).
 */
data class Event(
    @field:SerializedName("nm") var name: String? = null,
    @field:SerializedName("v") var value: Int? = null
)
