package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

internal const val GUIDED_NAVIGATION_TRIGGERED_EVENT = "GNTE"

/**
 * The constructor is private, so every instance goes through create and has all four fields
 * non-null.
 */
data class GuidedNavigationTriggeredEvent private constructor(
    @SerializedName("iid") val instanceId: String,
    @SerializedName("a") val action: String,
    @SerializedName("tp") val type: Int,
    @SerializedName("tm") val triggerMode: String,
) : DGEvent() {

    override fun getEventName(): String = GUIDED_NAVIGATION_TRIGGERED_EVENT

    companion object {
        /**
         * Creates an event, or returns null if any argument is null.
         * @param id the instance id
         * @param action the action
         * @param type the type
         * @param triggerMode the trigger mode
         */
        fun create(
            id: String?,
            action: String?,
            type: Int?,
            triggerMode: String?,
        ): GuidedNavigationTriggeredEvent? {
            // A single missing value gives no event at all, so callers must handle the null
            // result.
            return if (id == null || action == null || type == null || triggerMode == null)
                null
            else GuidedNavigationTriggeredEvent(
                instanceId = id,
                action = action,
                type = type,
                triggerMode = triggerMode,
            )
        }
    }
}
