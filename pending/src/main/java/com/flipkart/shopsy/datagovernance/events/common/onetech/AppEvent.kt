package com.flipkart.shopsy.datagovernance.events.common.onetech

import serialization.FieldAlias
import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * Every field is a nullable var that starts as null, so callers set only what they have after
 * construction.
 */
class AppEvent : DGEvent() {
    @field:FieldAlias("nm") var name: String? = null
    @field:FieldAlias("uid") var userId: String? = null
    @field:FieldAlias("did") var deviceId: String? = null
    @field:FieldAlias("sid") var sessionId: String? = null
    @field:FieldAlias("st") var startTime: Long? = null
    @field:FieldAlias("et") var endTime: Long? = null
    @field:FieldAlias("tt") var totalTime: Long? = null
    @field:FieldAlias("v") var value: String? = null
    @field:FieldAlias("ev") var events: List<Event>? = null
    @field:FieldAlias("mt") var meta: Meta? = null

    override fun getEventName() = "AE"
}
