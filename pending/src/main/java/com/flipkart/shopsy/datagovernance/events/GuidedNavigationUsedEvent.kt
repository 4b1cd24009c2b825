package com.flipkart.shopsy.datagovernance.events

import serialization.FieldAlias

data class GuidedNavigationUsedEvent private constructor(
                                                @field:FieldAlias("iid") val instanceId: String,
                                                @field:FieldAlias("a") val action: String,
                                                @field:FieldAlias("tp") val type: Int
                                            ) : DGEvent() {
    override fun getEventName(): String = "GNUE"

    companion object {
        /**
         * Returns null unless all three values are present. The constructor is private, so this is
         * the only way to build the event.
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
