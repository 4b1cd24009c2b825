package com.flipkart.shopsy.datagovernance.events.vernac

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * Both fields are nullable vars, so they can change after construction.
 */
class DeviceKeyboardEvent(
    @FieldAlias("kt") var keyboardType: String?,
    @FieldAlias("kl") var keyboardLanguage: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "DKE"
    }
}
