/*
 * Builds a mutable governance event named "AE". Every field starts as null and must be set after
 * construction, since the class has only a no-argument constructor.
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

import com.google.gson.annotations.SerializedName
import com.flipkart.shopsy.datagovernance.events.DGEvent

class AppEvent : DGEvent() {
    @field:SerializedName("nm") var name: String? = null
    @field:SerializedName("uid") var userId: String? = null
    @field:SerializedName("did") var deviceId: String? = null
    @field:SerializedName("sid") var sessionId: String? = null
    @field:SerializedName("st") var startTime: Long? = null
    @field:SerializedName("et") var endTime: Long? = null
    /**
     * Stored independently of startTime and endTime; nothing here computes it from them.
     */
    @field:SerializedName("tt") var totalTime: Long? = null
    @field:SerializedName("v") var value: String? = null
    @field:SerializedName("ev") var events: List<Event>? = null
    @field:SerializedName("mt") var meta: Meta? = null

    override fun getEventName() = "AE"
}
