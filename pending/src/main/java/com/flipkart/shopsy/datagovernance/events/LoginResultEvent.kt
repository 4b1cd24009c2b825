package com.flipkart.shopsy.datagovernance.events

import Df.c_2

/**
 * Only instanceId is required; schemaVersion defaults to "1.2", so callers normally omit it.
 */
data class LoginResultEvent(
    @c_2("iid")
    val instanceId: String,
    @c_2("lm")
    val loginMethod: String?,
    @c_2("lt")
    val loginType: String?,
    @c_2("ltp")
    val loginTouchpoint: String?,
    @c_2("state")
    val state: String?,
    @c_2("asa")
    val activeSessionAvailable: String?,
    @c_2("_ev")
    val schemaVersion: String = "1.2",
) : DGEvent() {
    override fun getEventName(): String {
        return LOGIN_RESULT_EVENT
    }
}
