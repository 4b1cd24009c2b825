/*
 * Holds one login outcome as a DGEvent, and Gson writes its fields under short JSON keys, with a
 * schema version that defaults to 1.2 unless the caller sets another.
 */
package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

data class LoginResultEvent(
    @SerializedName("iid")
    val instanceId: String,
    @SerializedName("lm")
    val loginMethod: String?,
    @SerializedName("lt")
    val loginType: String?,
    @SerializedName("ltp")
    val loginTouchpoint: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("asa")
    val activeSessionAvailable: String?,
    @SerializedName("_ev")
    val schemaVersion: String = "1.2",
) : DGEvent() {
    /**
     * Takes the name from the shared LOGIN_RESULT_EVENT constant, not from the class name.
     */
    override fun getEventName(): String {
        return LOGIN_RESULT_EVENT
    }
}
