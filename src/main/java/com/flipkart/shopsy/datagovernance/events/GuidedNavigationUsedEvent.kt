/*
 * Defines a governance event named "GNUE" that records a guided-navigation action, with fields
 * written by Gson under the short keys "iid", "a" and "tp".
 */
package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

data class GuidedNavigationUsedEvent private constructor(
                                                @field:SerializedName("iid") val instanceId: String,
                                                @field:SerializedName("a") val action: String,
                                                @field:SerializedName("tp") val type: Int
                                            ) : DGEvent() {
    override fun getEventName(): String = "GNUE"

    companion object {
        /**
         * The constructor is private, so this is the only way to build the event. It returns null
         * unless all three arguments are non-null, so create("x", "tap", null) yields null.
         */
        fun create(instanceId: String?, action: String?, type: Int?): GuidedNavigationUsedEvent? {
            return if (instanceId != null && action != null && type != null) {
                GuidedNavigationUsedEvent(instanceId, action, type)
            } else {
                null
            }
        }
    }
}
