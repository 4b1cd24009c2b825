/*
 * Records the device keyboard's type and language, both mutable and nullable, as an event named
 * DKE.
 */
package com.flipkart.shopsy.datagovernance.events.vernac

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

class DeviceKeyboardEvent(
    @SerializedName("kt") var keyboardType: String?,
    @SerializedName("kl") var keyboardLanguage: String?
) : DGEvent() {
    override fun getEventName(): String {
        return "DKE"
    }
}
